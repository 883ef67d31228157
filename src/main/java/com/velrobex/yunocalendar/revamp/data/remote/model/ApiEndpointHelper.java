package com.velrobex.yunocalendar.revamp.data.remote.model;

/**
 * Builds the URLs of the backend's endpoints. The system property "backend.url" (e.g.
 * http://127.0.0.1:8080) points the app at another host than the one it was built with.
 */
public class ApiEndpointHelper {

    public static final String BACKEND_URL_PROPERTY = "backend.url";

    private final String host;

    private final String serviceName;

    public ApiEndpointHelper(String host, String serviceName) {
        this.host = host;
        this.serviceName = serviceName;
    }

    public String getBaseUrl() {
        return System.getProperty(BACKEND_URL_PROPERTY, host) + "/" + serviceName;
    }

    public String getUrl(String path) {
        return getBaseUrl() + "/" + path;
    }
}
