package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** A run of consecutive days off, e.g. a holiday joined to a weekend. */
public class LongWeekend {
    @Expose private String title;
    @Expose private ArrayList<LongWeekendDay> longWeekendDayArrayList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<LongWeekendDay> getLongWeekendDayArrayList() {
        return longWeekendDayArrayList;
    }
}
