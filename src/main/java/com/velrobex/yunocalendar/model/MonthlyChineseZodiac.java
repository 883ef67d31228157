/*
 * Builds a display record for one of twelve zodiac animals, selected by an index from 0 to 11,
 * relative to a given calendar date. The date constructor first calls init to set the names and
 * drawable, then flags whether the index matches the animal worked out from the date itself. It
 * then lists six years of that animal, each twelve years apart, with the age that goes with each
 * year. Results are stored as strings so the record can be turned into JSON through i_2 and read
 * back. The sixteen-argument constructor restores a record from stored values without
 * recalculating anything.
 */
package com.velrobex.yunocalendar.model;

import com.velrobex.thailandcalendar.R;

import d5.ZodiacCalculator;

import java.util.Calendar;

import ls.LunarDate;

import c8.ZodiacNames;

import u.ResourceStatusMapper;

import ui.i_2;

public class MonthlyChineseZodiac {
    private String zodiacName;
    private String zodiacChineseName;
    private int zodiacImageResource;
    /**
     * year1 is the most recent year of this animal, at or before the calendar year; each following
     * yearN is twelve years earlier than the one before it.
     */
    private String year1;
    private String year2;
    private String year3;
    private String year4;
    private String year5;
    private String year6;
    /**
     * ageN belongs to yearN and counts the birth year as age 1, so age1 is always at least 1 and
     * each later age adds 12.
     */
    private String age1;
    private String age2;
    private String age3;
    private String age4;
    private String age5;
    private String age6;
    /**
     * True only when zodiacIndex equals the animal index computed from the exact date passed to
     * the constructor.
     */
    private boolean isThisYearZodiac;

    /**
     * The result of b is cast to MonthlyChineseZodiac, so a return of any other type throws
     * ClassCastException here.
     */
    public static MonthlyChineseZodiac fromJson(String json) {
        return (MonthlyChineseZodiac) new i_2().b(MonthlyChineseZodiac.class, json);
    }

    /**
     * Maps the zero-based index to the one-based ZodiacNames position, which is always one higher
     * (0 gives 1, 11 gives 12), and picks drawables from rat to pig. Any index outside 0 to 11
     * matches no case, so the names stay null and the image resource stays 0.
     */
    private void init(int zodiacIndex) {
        switch (zodiacIndex) {
            case 0:
                zodiacName = ZodiacNames.getName(1);
                zodiacChineseName = ZodiacNames.getChineseName(1);
                zodiacImageResource = R.drawable.zodiac_rat;
                break;
            case 1:
                zodiacName = ZodiacNames.getName(2);
                zodiacChineseName = ZodiacNames.getChineseName(2);
                zodiacImageResource = R.drawable.zodiac_ox;
                break;
            case 2:
                zodiacName = ZodiacNames.getName(3);
                zodiacChineseName = ZodiacNames.getChineseName(3);
                zodiacImageResource = R.drawable.zodiac_tiger;
                break;
            case 3:
                zodiacName = ZodiacNames.getName(4);
                zodiacChineseName = ZodiacNames.getChineseName(4);
                zodiacImageResource = R.drawable.zodiac_rabbit;
                break;

            case 4:
                zodiacName = ZodiacNames.getName(5);
                zodiacChineseName = ZodiacNames.getChineseName(5);
                zodiacImageResource = R.drawable.zodiac_dragon;
                break;
            case 5:
                zodiacName = ZodiacNames.getName(6);
                zodiacChineseName = ZodiacNames.getChineseName(6);
                zodiacImageResource = R.drawable.zodiac_snake;
                break;

            case 6:
                zodiacName = ZodiacNames.getName(7);
                zodiacChineseName = ZodiacNames.getChineseName(7);
                zodiacImageResource = R.drawable.zodiac_horse;
                break;
            case 7:
                zodiacName = ZodiacNames.getName(8);
                zodiacChineseName = ZodiacNames.getChineseName(8);
                zodiacImageResource = R.drawable.zodiac_goat;
                break;

            case 8:
                zodiacName = ZodiacNames.getName(9);
                zodiacChineseName = ZodiacNames.getChineseName(9);
                zodiacImageResource = R.drawable.zodiac_monkey;
                break;
            case 9:
                zodiacName = ZodiacNames.getName(10);
                zodiacChineseName = ZodiacNames.getChineseName(10);
                zodiacImageResource = R.drawable.zodiac_rooster;
                break;

            case 10:
                zodiacName = ZodiacNames.getName(11);
                zodiacChineseName = ZodiacNames.getChineseName(11);
                zodiacImageResource = R.drawable.zodiac_dog;
                break;
            case 11:
                zodiacName = ZodiacNames.getName(12);
                zodiacChineseName = ZodiacNames.getChineseName(12);
                zodiacImageResource = R.drawable.zodiac_pig;
                break;
        }
    }
    
    /**
     * Call order matters: init runs first so the names and image are set even though the rest only
     * computes numbers. The same LunarDate object is reused for two different dates.
     */
    public MonthlyChineseZodiac(int zodiacIndex, Calendar calendar) {
        this.init(zodiacIndex);

        LunarDate tempLunarDate = new LunarDate();

        // Calendar.MONTH is zero-based and is passed through unchanged, the same numbering as the
        // 11 used below for December.
        tempLunarDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // This index comes from the real date, while the year list below uses the December date,
        // so the flag and the year list can rest on different indices.
        int firstZodiac = ResourceStatusMapper.toIndex(ZodiacCalculator.zodiacOf(tempLunarDate.value));
        if(zodiacIndex == firstZodiac) {
            this.isThisYearZodiac = true;
        } else {
            this.isThisYearZodiac = false;
        }

        //same day in December of the current year
        tempLunarDate.set(calendar.get(Calendar.YEAR), 11, calendar.get(Calendar.DAY_OF_MONTH));
        // years since the latest year of this zodiac = current animal index - this zodiac index, and if < 0, then + 12

        int currentAnimalIndex = ResourceStatusMapper.toIndex(ZodiacCalculator.zodiacOf(tempLunarDate.value));

        // With both indices in 0 to 11, the wrap below keeps the result in 0 to 11. For example,
        // current animal 4 and zodiacIndex 6 give -2, which becomes 10.
        int heavenlyStemIndex = (currentAnimalIndex - zodiacIndex);
        if(heavenlyStemIndex < 0) {
            heavenlyStemIndex = heavenlyStemIndex + 12;
        }

        int thisYear = calendar.get(Calendar.YEAR);
        // Continuing the example with calendar year 2024 and a difference of 10, year1 is 2014,
        // year2 is 2002, and so on down to year6 at 1954.
        int tempYearDifference = thisYear - heavenlyStemIndex;
        this.year1 = String.valueOf(tempYearDifference);
        this.year2 = String.valueOf(tempYearDifference - 12);
        this.year3 = String.valueOf(tempYearDifference - 24);
        this.year4 = String.valueOf(tempYearDifference - 36);
        this.year5 = String.valueOf(tempYearDifference - 48);
        this.year6 = String.valueOf(tempYearDifference - 60);

        // With a difference of 10, age1 is 11 (2014 to 2024, counting the birth year as 1), age2
        // is 23, up to age6 at 71. A difference of 0 gives age1 1 for a year1 equal to this year.
        int tempAge = heavenlyStemIndex + 1;
        this.age1 = String.valueOf(tempAge);
        this.age2 = String.valueOf(tempAge + 12);
        this.age3 = String.valueOf(tempAge + 24);
        this.age4 = String.valueOf(tempAge + 36);
        this.age5 = String.valueOf(tempAge + 48);
        this.age6 = String.valueOf(tempAge + 60);
    }

    public String getAge1() {
        return age1;
    }

    public String getAge2() {
        return age2;
    }

    public String getAge3() {
        return age3;
    }

    public String getAge4() {
        return age4;
    }

    public String getAge5() {
        return age5;
    }

    public String getAge6() {
        return age6;
    }

    public String getYear1() {
        return year1;
    }

    public String getYear2() {
        return year2;
    }

    public String getYear3() {
        return year3;
    }

    public String getYear4() {
        return year4;
    }

    public String getYear5() {
        return year5;
    }

    public String getYear6() {
        return year6;
    }

    public String getZodiacChineseName() {
        return zodiacChineseName;
    }

    public int getZodiacImageResource() {
        return zodiacImageResource;
    }

    public String getZodiacName() {
        return zodiacName;
    }

    public boolean isThisYearZodiac() {
        return isThisYearZodiac;
    }

    public void setAge1(String age1) {
        this.age1 = age1;
    }

    public void setAge2(String age2) {
        this.age2 = age2;
    }

    public void setAge3(String age3) {
        this.age3 = age3;
    }

    public void setAge4(String age4) {
        this.age4 = age4;
    }

    public void setAge5(String age5) {
        this.age5 = age5;
    }

    public void setAge6(String age6) {
        this.age6 = age6;
    }

    public void setThisYearZodiac(boolean thisYearZodiac) {
        isThisYearZodiac = thisYearZodiac;
    }

    public void setYear1(String year1) {
        this.year1 = year1;
    }

    public void setYear2(String year2) {
        this.year2 = year2;
    }

    public void setYear3(String year3) {
        this.year3 = year3;
    }

    public void setYear4(String year4) {
        this.year4 = year4;
    }

    public void setYear5(String year5) {
        this.year5 = year5;
    }

    public void setYear6(String year6) {
        this.year6 = year6;
    }

    public void setZodiacChineseName(String zodiacChineseName) {
        this.zodiacChineseName = zodiacChineseName;
    }

    public void setZodiacImageResource(int zodiacImageResource) {
        this.zodiacImageResource = zodiacImageResource;
    }

    public void setZodiacName(String zodiacName) {
        this.zodiacName = zodiacName;
    }

    /**
     * Writes the object with the g method of a new i_2 instance; fromJson reads it back through
     * the same helper type.
     */
    public String toJson() {
        return new i_2().g(this);
    }

    /**
     * Assigns every field as given, with no call to init and no check that years, ages and names
     * agree, so the caller must supply a consistent set.
     */
    public MonthlyChineseZodiac(int zodiacImageResource, String zodiacName, String zodiacChineseName, String year1, String year2, String year3, String year4, String year5, String year6, String age1, String age2, String age3, String age4, String age5, String age6, boolean isThisYearZodiac) {
        this.zodiacImageResource = zodiacImageResource;
        this.zodiacName = zodiacName;
        this.zodiacChineseName = zodiacChineseName;
        this.year1 = year1;
        this.year2 = year2;
        this.year3 = year3;
        this.year4 = year4;
        this.year5 = year5;
        this.year6 = year6;
        this.age1 = age1;
        this.age2 = age2;
        this.age3 = age3;
        this.age4 = age4;
        this.age5 = age5;
        this.age6 = age6;
        this.isThisYearZodiac = isThisYearZodiac;
    }
}
