package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** The Javanese date of a cell: day of month and pasaran day. */
public class JawaDate {
    @Expose private String jawaDayOfMonth;
    @Expose private String jawaPasaran;

    public String getJawaDayOfMonth() {
        return jawaDayOfMonth;
    }

    public String getJawaPasaran() {
        return jawaPasaran;
    }
}
