package com.velrobex.calendardatamodel.model;

import java.util.ArrayList;

/** One month of a CalYear: its titles per locale and a cell for each day. */
public class CalMonth {
    private ArrayList<Label> monthTitles = new ArrayList<>();
    private ArrayList<CalCell> calCells = new ArrayList<>();

    public ArrayList<Label> getMonthTitles() {
        return monthTitles;
    }

    public ArrayList<CalCell> getCalCells() {
        return calCells;
    }
}
