/*
 * Maps one event from JSON and derives calendar values from its integer start date.
 * getStartCalendar turns the yyyyMMdd number into a Calendar at midnight, and getCountdownText
 * measures whole days from today's midnight to it.
 */
package com.velrobex.yunocalendar.revamp.data.model;

import com.google.gson.annotations.Expose;

import android.content.Context;

import com.google.gson.Gson;
import com.velrobex.thailandcalendar.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * An exhibition or event: starts on startDate (yyyyMMdd) and lasts numberOfDays days. The
 * category name is kept per language code.
 */
public class Exhibition {
    @Expose private String eventName;
    /**
     * Gson runs the no-argument constructor, so JSON without this key keeps the empty map.
     */
    @Expose private HashMap<String, String> categoryNames = new HashMap<>();
    @Expose private String eventLocation;
    @Expose private String eventUrl;
    @Expose private String imageUrl;
    @Expose private int startDate;
    @Expose private int numberOfDays;
    @Expose private float latitude;
    @Expose private float longitude;

    public static Exhibition fromJson(String json) {
        return new Gson().fromJson(json, Exhibition.class);
    }

    /** The category in languageCode, else in English. */
    public String getCategoryName(String languageCode) {
        String name = categoryNames.get(languageCode);
        // Returns null when neither languageCode nor "en" has a name.
        return name != null ? name : categoryNames.get("en");
    }

    public Calendar getStartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is at midnight and day differences come
        // out whole.
        calendar.clear();
        // For example, 12340506 gives year 12340506 / 10000 = 1234, month 12340506 / 100 % 100 - 1
        // = 4 (Calendar months start at 0) and day 6.
        calendar.set(startDate / 10000, startDate / 100 % 100 - 1, startDate % 100);
        return calendar;
    }

    /** Days from today to the start: today, tomorrow, in n days, yesterday or n days ago. */
    public String getCountdownText(Context context) {
        Calendar today = Calendar.getInstance();
        Calendar todayWithoutTime = Calendar.getInstance();
        todayWithoutTime.clear();
        // This is built the same way as the start date, so both ends are at local midnight.
        todayWithoutTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes: two midnights 47
        // hours apart give 47 / 24 = 1.96, which rounds to 2.
        long days = Math.round((double) (getStartCalendar().getTimeInMillis() - todayWithoutTime.getTimeInMillis()) / TimeUnit.DAYS.toMillis(1));
        if (days == 0L) {
            return context.getString(R.string.calendar_cell_details_today);
        } else if (days == 1L) {
            return context.getString(R.string.calendar_cell_details_tomorrow);
        } else if (days > 1L) {
            return context.getString(R.string.calendar_cell_details_days_to_go, days);
        } else if (days == -1L) {
            return context.getString(R.string.calendar_cell_details_yesterday);
        } else {
            return context.getString(R.string.calendar_cell_details_days_ago, -days);
        }
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
