package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** All festivals and holidays of one year ("<yy>_fest"). */
public class FestYear {
    @Expose private int year;
    @Expose private ArrayList<CalvoRio> festDays = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public ArrayList<CalvoRio> getFestDays() {
        return festDays;
    }
}
