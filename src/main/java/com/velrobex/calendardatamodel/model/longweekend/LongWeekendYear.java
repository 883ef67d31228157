/*
 * Top of the long-weekend data for one locale: the year, a title and a list of LongWeekendMonth
 * entries. Each of those entries holds its LongWeekend runs of days.
 */
package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The long weekends of one year, grouped by month. */
public class LongWeekendYear {
    @Expose private int year;
    @Expose private String title;
    @Expose private ArrayList<LongWeekendMonth> longWeekendMonths = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<LongWeekendMonth> getLongWeekendMonths() {
        return longWeekendMonths;
    }
}
