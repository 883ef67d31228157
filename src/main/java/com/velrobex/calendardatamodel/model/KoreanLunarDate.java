package com.velrobex.calendardatamodel.model;

/** The Korean lunar date of a cell. */
public class KoreanLunarDate {
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }
}
