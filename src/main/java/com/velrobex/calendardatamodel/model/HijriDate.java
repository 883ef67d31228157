/*
 * Holds the Hijri date of a cell as Gson reads it: the day of the month as a number and its
 * display text.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** The Hijri date of a cell. */
public class HijriDate {
    @Expose private int intLunarDayOfMonth;
    @Expose private String displayText;

    public int getIntLunarDayOfMonth() {
        return intLunarDayOfMonth;
    }

    public String getDisplayText() {
        return displayText;
    }
}
