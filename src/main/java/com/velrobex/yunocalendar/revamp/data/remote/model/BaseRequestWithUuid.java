package com.velrobex.yunocalendar.revamp.data.remote.model;

/**
 * A request body that carries the installation id of the device that sends it.
 */
public class BaseRequestWithUuid {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
