package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

/** The long weekends of a year with texts in one locale. */
public class LongWeekendLocalisedYear {
    @Expose private String localeName;
    @Expose private LongWeekendYear data;

    public String getLocaleName() {
        return localeName;
    }

    public LongWeekendYear getData() {
        return data;
    }
}
