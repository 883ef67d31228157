/*
 * Reads the region list from JSON into a tree of regions and their zones, and writes it back, each
 * time with a new Gson.
 */
package com.velrobex.yunocalendar.model.regionadditionalinfo;

import com.google.gson.annotations.Expose;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The regions of the country with their zones ("region_additional_info"). */
public class RegionAdditionalInfo {
    @Expose private String name;
    /**
     * Gson builds this class through its no-argument constructor, so a missing "regions" key
     * leaves this empty list; an explicit null in the JSON still sets null.
     */
    @Expose private ArrayList<RegionInfo> regions = new ArrayList<>();

    public static RegionAdditionalInfo fromJson(String json) {
        return new Gson().fromJson(json, RegionAdditionalInfo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getName() {
        return name;
    }

    public ArrayList<RegionInfo> getRegions() {
        return regions;
    }

    /** A region and its zones. */
    public static class RegionInfo {
        @Expose private String name;
        /**
         * As with regions, zones stays an empty list when the key is absent.
         */
        @Expose private ArrayList<Zone> zones = new ArrayList<>();

        public String getName() {
            return name;
        }

        public ArrayList<Zone> getZones() {
            return zones;
        }
    }

    /** A zone of a region. */
    public static class Zone {
        @Expose private String name;

        public String getName() {
            return name;
        }
    }
}
