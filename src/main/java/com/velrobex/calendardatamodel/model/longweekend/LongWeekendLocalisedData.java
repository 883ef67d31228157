package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** A "<yy>_longweekend..." file: the long weekends of one year, once per locale. */
public class LongWeekendLocalisedData {
    @Expose private ArrayList<LongWeekendLocalisedYear> longWeekendData = new ArrayList<>();

    public ArrayList<LongWeekendLocalisedYear> getLongWeekendData() {
        return longWeekendData;
    }
}
