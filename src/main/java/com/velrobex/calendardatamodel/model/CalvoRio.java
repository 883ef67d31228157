/*
 * Holds one festival or holiday read through Gson, with its localised labels, an image reference,
 * holiday flags and the regions it applies to. Its only logic, hasPassed, compares the stored date
 * with the device's current date.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Calendar;

/** A festival or holiday on one day; month is 1-based. */
public class CalvoRio {
    @Expose private int culture;
    @Expose private int year;
    @Expose private int month;
    @Expose private int day;
    @Expose private ArrayList<Label> festLabels = new ArrayList<>();
    @Expose private String imageName;
    @Expose private String imageUrl;
    @Expose private boolean isPublicHoliday;
    @Expose private boolean isNationalHoliday;
    @Expose private boolean isOptionalHoliday;
    /**
     * Starts true, so a record whose JSON leaves out this key stays visible.
     */
    @Expose private boolean isVisible = true;
    /**
     * Comma-separated region keys; CalYearForYearLoader keeps the day for a region when this is
     * blank or names that region's key, ignoring case and spaces.
     */
    @Expose private String regionKeys;
    @Expose private String optionalRegionKeys;

    public int getCulture() {
        return culture;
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

    public ArrayList<Label> getFestLabels() {
        return festLabels;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPublicHoliday() {
        return isPublicHoliday;
    }

    public boolean isNationalHoliday() {
        return isNationalHoliday;
    }

    public boolean isOptionalHoliday() {
        return isOptionalHoliday;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public String getRegionKeys() {
        return regionKeys;
    }

    public String getOptionalRegionKeys() {
        return optionalRegionKeys;
    }

    /** True once the day is over, i.e. it lies before today. */
    public boolean hasPassed() {
        Calendar today = Calendar.getInstance();
        // Packs today into yyyyMMdd digits so two dates compare as plain ints; Calendar.MONTH is
        // 0-based, hence the +1 to match the 1-based month field. 5 March 2026 gives 20260305.
        int todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        // Strictly less, so a festival dated today has not passed yet.
        return year * 10000 + month * 100 + day < todayKey;
    }
}
