package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** One year of calendar cells (asset "<yy>"), twelve months from January. */
public class CalYear {
    @Expose private int year;
    @Expose private ArrayList<CalMonth> calMonths = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public ArrayList<CalMonth> getCalMonths() {
        return calMonths;
    }
}
