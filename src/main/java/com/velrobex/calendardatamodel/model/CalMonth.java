package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** One month of a CalYear: its titles per locale and a cell for each day. */
public class CalMonth {
    @Expose private ArrayList<Label> monthTitles = new ArrayList<>();
    @Expose private ArrayList<CalCell> calCells = new ArrayList<>();

    public ArrayList<Label> getMonthTitles() {
        return monthTitles;
    }

    public ArrayList<CalCell> getCalCells() {
        return calCells;
    }
}
