/*
 * Holds a region as an id, a string resource and a text key, and converts lists of regions to and
 * from comma-separated key strings. Each static lookup builds a fresh list holding only the region
 * returned by CommonUtils.createAllRegion. As a result, ids and keys resolve only when they match
 * that one region, and any other id or key gives null or an empty string. Display names come from
 * Android string resources through a Context.
 */
package com.velrobex.yunocalendar.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.CommonUtils;

import com.google.gson.Gson;

public class Region {
    private int id;
    private int stringResourceId;
    private String regionKey;

    public static Region fromJson(String json) {
        return new Gson().fromJson(json, Region.class);
    }

    /**
     * A null list gives "", and an empty list also gives "" because nothing is joined. Keys are
     * joined with a bare comma, such as "a,b".
     */
    public static String regionArrayListToRegionKeys(List<Region> regions) {

        if (regions == null) {
            return "";
        }

        List<String> k = new ArrayList<>();
        for (int i = 0; i < regions.size(); i++) {
            k.add(regions.get(i).getRegionKey());
        }

        return TextUtils.join(",", k);

    }

    /**
     * Returns null for any id other than that of the region from createAllRegion.
     */
    public static Region regionIdToRegion(int id) {
        List<Region> regions = new ArrayList<>();

        regions.add(CommonUtils.createAllRegion());

        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getId() == id) {
                return regions.get(i);
            }
        }

        return null;
    }

    /**
     * The regex also removes spaces around commas, so "a , b" splits into "a" and "b". Each key
     * that fails to match adds a null element, so the list keeps one entry per key and may contain
     * nulls.
     */
    public static ArrayList<Region> regionKeysToRegionArrayList(String regionKeys) {
        if (TextUtils.isEmpty(regionKeys)) {
            return new ArrayList<>();
        }

        List<String> regionStringArray = Arrays.asList(regionKeys.split("\\s*,\\s*"));
        ArrayList<Region> regionArrayList = new ArrayList<>();
        for (int i = 0; i < regionStringArray.size(); i++) {
            regionArrayList.add(regionStringKeyToRegion(regionStringArray.get(i)));
        }

        return regionArrayList;
    }

    public static Region regionStringKeyToRegion(String regionStringKey) {
        List<Region> regions = new ArrayList<>();

        regions.add(CommonUtils.createAllRegion());

        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getRegionKey().equalsIgnoreCase(regionStringKey)) {
                return regions.get(i);
            }
        }

        return null;
    }

    /**
     * Returns "" when the key does not match instead of null, so callers always get a String.
     */
    public static String regionStringKeyToString(Context context, String regionStringKey) {
        List<Region> regions = new ArrayList<>();

        regions.add(CommonUtils.createAllRegion());

        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getRegionKey().equalsIgnoreCase(regionStringKey)) {
                return regions.get(i)._getName(context);
            }
        }

        return "";
    }

    public Region(int id, int stringResourceId, String regionKey) {
        this.id = id;
        this.stringResourceId = stringResourceId;
        this.regionKey = regionKey;
    }

    private String _getName(Context context) {
        return context.getString(stringResourceId);
    }

    public int getId() {
        return id;
    }

    /**
     * Resolves the name through the key lookup and not this object's stringResourceId, so it can
     * return "" where toString(context) would return this region's own resource text.
     */
    public String getName(Context context) {
        return regionStringKeyToString(context, regionKey);
    }

    public String getRegionKey() {
        return regionKey;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegionKey(String regionKey) {
        this.regionKey = regionKey;
    }

    public void setStringResourceId(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String toString(Context context) {
        return context.getString(stringResourceId);
    }
}
