package com.velrobex.calendardatamodel.model.longweekend;

import java.util.ArrayList;

/** The long weekends of one year, grouped by month. */
public class LongWeekendYear {
    private int year;
    private String title;
    private ArrayList<LongWeekendMonth> longWeekendMonths = new ArrayList<>();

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
