package com.velrobex.calendardatamodel.model;

import java.util.ArrayList;

/** All festivals and holidays of one year ("<yy>_fest"). */
public class FestYear {
    private int year;
    private ArrayList<CalvoRio> festDays = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public ArrayList<CalvoRio> getFestDays() {
        return festDays;
    }
}
