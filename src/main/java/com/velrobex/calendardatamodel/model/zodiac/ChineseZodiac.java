/*
 * Describes one zodiac animal for a month view: its names, six years and six matching ages as
 * strings, and a flag for the current year's animal. fromJson and toJson convert one object with a
 * fresh default Gson on each call. A default Gson ignores @Expose, so every field takes part
 * either way.
 */
package com.velrobex.calendardatamodel.model.zodiac;

import com.google.gson.annotations.Expose;

import com.google.gson.Gson;

/**
 * One zodiac animal as shown for a month: zodiacId 0..11 runs rat to pig, year1..year6 are the
 * latest six years of the animal and age1..age6 the matching ages, counted inclusively.
 */
public class ChineseZodiac {
    /**
     * 0 to 11, rat to pig; CalendarEventRepository.getZodiacImage maps it to a drawable and treats
     * any other value as rat.
     */
    @Expose private int zodiacId;
    @Expose private String zodiacName;
    @Expose private String zodiacChineseName;
    /**
     * Years and ages are kept as strings, shown as given and never computed here.
     */
    @Expose private String year1;
    @Expose private String year2;
    @Expose private String year3;
    @Expose private String year4;
    @Expose private String year5;
    @Expose private String year6;
    /**
     * age1 goes with year1, and so on; counted inclusively, someone born in 2014 is 13 in 2026.
     */
    @Expose private String age1;
    @Expose private String age2;
    @Expose private String age3;
    @Expose private String age4;
    @Expose private String age5;
    @Expose private String age6;
    /**
     * Taken from the data, not derived here.
     */
    @Expose private boolean isThisYearZodiac;

    /**
     * Following Gson, null or empty json gives null and malformed text throws JsonSyntaxException.
     */
    public static ChineseZodiac fromJson(String json) {
        return new Gson().fromJson(json, ChineseZodiac.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public int getZodiacId() {
        return zodiacId;
    }

    public String getZodiacName() {
        return zodiacName;
    }

    public String getZodiacChineseName() {
        return zodiacChineseName;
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

    public boolean isThisYearZodiac() {
        return isThisYearZodiac;
    }
}
