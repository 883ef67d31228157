package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** The Hindu calendar date of a cell. */
public class HindiDate {
    @Expose private String displayText;

    public String getDisplayText() {
        return displayText;
    }
}
