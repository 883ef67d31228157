package com.velrobex.calendardatamodel.model;

/** The Javanese date of a cell: day of month and pasaran day. */
public class JawaDate {
    private String jawaDayOfMonth;
    private String jawaPasaran;

    public String getJawaDayOfMonth() {
        return jawaDayOfMonth;
    }

    public String getJawaPasaran() {
        return jawaPasaran;
    }
}
