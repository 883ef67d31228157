package com.velrobex.calendardatamodel.model.zodiac;

import com.google.gson.Gson;

/**
 * One zodiac animal as shown for a month: zodiacId 0..11 runs rat to pig, year1..year6 are the
 * latest six years of the animal and age1..age6 the matching ages, counted inclusively.
 */
public class ChineseZodiac {
    private int zodiacId;
    private String zodiacName;
    private String zodiacChineseName;
    private String year1;
    private String year2;
    private String year3;
    private String year4;
    private String year5;
    private String year6;
    private String age1;
    private String age2;
    private String age3;
    private String age4;
    private String age5;
    private String age6;
    private boolean isThisYearZodiac;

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
