/*
 * Wraps the per-request identity, the installation id and session token, in a nested body that the
 * outer object only exposes.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model;

/**
 * The fields every request body carries.
 */
public class ApiRequestBody {

    private final RequiredRequestBody requiredRequestBody;

    public ApiRequestBody(RequiredRequestBody requiredRequestBody) {
        this.requiredRequestBody = requiredRequestBody;
    }

    public RequiredRequestBody getRequiredRequestBody() {
        return requiredRequestBody;
    }

    /**
     * The installation id of this device and the session token.
     */
    public static class RequiredRequestBody {

        /**
         * Fixed for the life of the object, unlike token.
         */
        private final String installationId;

        /**
         * Stays mutable so the same body can carry a new token through setToken without being
         * rebuilt; the installation id cannot change that way.
         */
        private String token;

        public RequiredRequestBody(String installationId, String token) {
            this.installationId = installationId;
            this.token = token;
        }

        public String getInstallationId() {
            return installationId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
