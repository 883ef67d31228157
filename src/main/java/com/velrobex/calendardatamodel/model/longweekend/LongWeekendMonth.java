/*
 * Groups the long weekends that begin in one month under that month's number and a title.
 * LongWeekendYear keeps these in a list, as read by Gson.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The long weekends that start in one month (1-based). */
public class LongWeekendMonth {
    @Expose private int month;
    @Expose private String title;
    @Expose private ArrayList<LongWeekend> longWeekends = new ArrayList<>();

    public int getMonth() {
        return month;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<LongWeekend> getLongWeekends() {
        return longWeekends;
    }
}
