package com.velrobex.yunocalendar.revamp.data.remote.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers sent with every API request: the session token once the user has logged in.
 */
public class ApiHeader {

    private String apiToken;

    public ApiHeader(String apiToken) {
        this.apiToken = apiToken;
    }

    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (apiToken != null && !apiToken.isEmpty()) {
            headers.put("Authorization", "Bearer " + apiToken);
        }
        return headers;
    }
}
