package com.velrobex.calendardatamodel.model.longweekend;

import java.util.ArrayList;

/** A run of consecutive days off, e.g. a holiday joined to a weekend. */
public class LongWeekend {
    private String title;
    private ArrayList<LongWeekendDay> longWeekendDayArrayList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<LongWeekendDay> getLongWeekendDayArrayList() {
        return longWeekendDayArrayList;
    }
}
