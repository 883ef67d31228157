package com.velrobex.calendardatamodel.model;

/** The Hijri date of a cell. */
public class HijriDate {
    private int intLunarDayOfMonth;
    private String displayText;

    public int getIntLunarDayOfMonth() {
        return intLunarDayOfMonth;
    }

    public String getDisplayText() {
        return displayText;
    }
}
