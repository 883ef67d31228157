package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** The Korean lunar date of a cell. */
public class KoreanLunarDate {
    @Expose private String displayText;

    public String getDisplayText() {
        return displayText;
    }
}
