package com.velrobex.calendardatamodel.model;

/** The Hindu calendar date of a cell. */
public class HindiDate {
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }
}
