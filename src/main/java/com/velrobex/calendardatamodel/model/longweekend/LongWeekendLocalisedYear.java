package com.velrobex.calendardatamodel.model.longweekend;

/** The long weekends of a year with texts in one locale. */
public class LongWeekendLocalisedYear {
    private String localeName;
    private LongWeekendYear data;

    public String getLocaleName() {
        return localeName;
    }

    public LongWeekendYear getData() {
        return data;
    }
}
