package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** A region of the bundled data ("regions"): its key and its names per locale. */
public class Region {
    @Expose private String id;
    @Expose private ArrayList<Label> regionNames = new ArrayList<>();

    public String getId() {
        return id;
    }

    public ArrayList<Label> getRegionNames() {
        return regionNames;
    }
}
