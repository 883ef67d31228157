/*
 * Holds one solar term as received and turns its start text into a Calendar on request. The
 * constructor and Gson fill the same fields; getCalendar is the only member that derives anything,
 * parsing dateText with DATE_PATTERN each time it is called, while every other getter returns its
 * field unchanged.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import com.google.gson.annotations.Expose;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One of the 24 solar terms of a year ("solarterms"): the moment it begins, as dateText
 * "yyyy-MM-dd HH:mm" in Thailand time, its key and its names.
 */
public class SolarTerm {
    /**
     * A text that stops after the day, with no hours and minutes, does not match and so makes
     * getCalendar return the current time.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";

    @Expose private String dateText;
    @Expose private String englishTitle;
    @Expose private String japaneseTitle;
    @Expose private String key;
    @Expose private String koreanTitle;
    @Expose private String vietnameseTitle;
    @Expose private String simplifiedChineseTitle;
    @Expose private String traditionalChineseTitle;

    public SolarTerm(String dateText, String englishTitle, String japaneseTitle, String key, String koreanTitle, String vietnameseTitle, String simplifiedChineseTitle, String traditionalChineseTitle) {
        this.dateText = dateText;
        this.englishTitle = englishTitle;
        this.japaneseTitle = japaneseTitle;
        this.key = key;
        this.koreanTitle = koreanTitle;
        this.vietnameseTitle = vietnameseTitle;
        this.simplifiedChineseTitle = simplifiedChineseTitle;
        this.traditionalChineseTitle = traditionalChineseTitle;
    }

    /** dateText as a Calendar; a text that does not parse gives now. */
    public Calendar getCalendar() {
        // Starts at the current moment, which is what is returned when parsing throws.
        Calendar calendar = Calendar.getInstance();
        try {
            // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared;
            // Locale.US keeps the digits and separators fixed whatever the device's language.
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(dateText));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public String getDateText() {
        return dateText;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getJapaneseTitle() {
        return japaneseTitle;
    }

    public String getKey() {
        return key;
    }

    public String getKoreanTitle() {
        return koreanTitle;
    }

    public String getVietnameseTitle() {
        return vietnameseTitle;
    }

    public String getSimplifiedChineseTitle() {
        return simplifiedChineseTitle;
    }

    public String getTraditionalChineseTitle() {
        return traditionalChineseTitle;
    }
}
