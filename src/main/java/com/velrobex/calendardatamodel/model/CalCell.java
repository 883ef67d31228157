package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One cell of the month grid: a day (month is 1-based, dayOfWeek is a Calendar constant), a
 * weekday label or an empty cell. type says how the cell is drawn.
 */
public class CalCell {
    public static final int VIEW_TYPE_WEEKDAY_LABEL = 0;
    public static final int VIEW_TYPE_NORMAL_DAY = 1;
    public static final int VIEW_TYPE_SATURDAY = 2;
    public static final int VIEW_TYPE_SUNDAY = 3;
    public static final int VIEW_TYPE_SINGLE_FESTIVE_DAY = 4;
    public static final int VIEW_TYPE_DOUBLE_FESTIVE_DAY = 5;
    public static final int VIEW_TYPE_EMPTY = 6;

    @Expose private int year;
    @Expose private int month;
    @Expose private int day;
    @Expose private int dayOfWeek;
    @Expose private int type;
    @Expose private boolean isSchoolHoliday;
    @Expose private ChineseLunarDate chineseLunarDate;
    @Expose private HijriDate hijriDate;
    @Expose private KoreanLunarDate koreanLunarDate;
    @Expose private JawaDate jawaDate;
    @Expose private HindiDate hindiDate;
    @Expose private ArrayList<CalvoRio> festDays;

    public CalCell() {
    }

    /** A weekday label for dayOfWeek (Calendar.SUNDAY..Calendar.SATURDAY). */
    public CalCell(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        this.type = VIEW_TYPE_WEEKDAY_LABEL;
    }

    /** An empty cell, standing for a day of another month. */
    public CalCell(boolean isEmpty) {
        this.type = VIEW_TYPE_EMPTY;
    }

    /** Sets type from the festivals, or from the weekday when there are none. */
    public void updateViewType() {
        if (festDays != null && festDays.size() > 1) {
            type = VIEW_TYPE_DOUBLE_FESTIVE_DAY;
        } else if (festDays != null && festDays.size() == 1) {
            type = VIEW_TYPE_SINGLE_FESTIVE_DAY;
        } else if (dayOfWeek == Calendar.SATURDAY) {
            type = VIEW_TYPE_SATURDAY;
        } else if (dayOfWeek == Calendar.SUNDAY) {
            type = VIEW_TYPE_SUNDAY;
        } else {
            type = VIEW_TYPE_NORMAL_DAY;
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getType() {
        return type;
    }

    public boolean isSchoolHoliday() {
        return isSchoolHoliday;
    }

    public ChineseLunarDate getChineseLunarDate() {
        return chineseLunarDate;
    }

    public HijriDate getHijriDate() {
        return hijriDate;
    }

    public KoreanLunarDate getKoreanLunarDate() {
        return koreanLunarDate;
    }

    public JawaDate getJawaDate() {
        return jawaDate;
    }

    public HindiDate getHindiDate() {
        return hindiDate;
    }

    public ArrayList<CalvoRio> getFestDays() {
        return festDays;
    }

    public void setFestDays(ArrayList<CalvoRio> festDays) {
        this.festDays = festDays;
    }
}
