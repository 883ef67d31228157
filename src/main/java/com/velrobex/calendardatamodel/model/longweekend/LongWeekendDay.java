package com.velrobex.calendardatamodel.model.longweekend;

import com.google.gson.annotations.Expose;

/**
 * One day of a long weekend. month is 1-based in the file; the loader makes it 0-based.
 * isHoliday tells a holiday from a plain weekend day.
 */
public class LongWeekendDay {
    @Expose private int year;
    @Expose private int month;
    @Expose private int day;
    @Expose private boolean isHoliday;
    @Expose private String title;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public boolean isHoliday() {
        return isHoliday;
    }

    public String getTitle() {
        return title;
    }
}
