/*
 * Carries the Chinese lunar date of one calendar cell as display strings in several layouts, plus
 * the lunar day number, all filled by Gson. Nothing here computes a date; the getters return what
 * the JSON held.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** The Chinese lunar date of a cell, as texts ready to show. */
public class ChineseLunarDate {
    /**
     * The lunar day of the month as a number, next to the preformatted texts below.
     */
    @Expose private int intLunarDayOfMonth;
    @Expose private String displayText;
    @Expose private String thailandStyleDisplayText;
    @Expose private String verticalDisplayText;
    @Expose private String complexDisplayText;
    @Expose private String complexDisplayTextWithAnimal;

    public int getIntLunarDayOfMonth() {
        return intLunarDayOfMonth;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getThailandStyleDisplayText() {
        return thailandStyleDisplayText;
    }

    public String getVerticalDisplayText() {
        return verticalDisplayText;
    }

    public String getComplexDisplayText() {
        return complexDisplayText;
    }

    public String getComplexDisplayTextWithAnimal() {
        return complexDisplayTextWithAnimal;
    }
}
