package com.velrobex.calendardatamodel.model;

/** The Chinese lunar date of a cell, as texts ready to show. */
public class ChineseLunarDate {
    private int intLunarDayOfMonth;
    private String displayText;
    private String thailandStyleDisplayText;
    private String verticalDisplayText;
    private String complexDisplayText;
    private String complexDisplayTextWithAnimal;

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
