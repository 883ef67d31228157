package com.velrobex.calendardatamodel.model;

import java.util.ArrayList;

/** A region of the bundled data ("regions"): its key and its names per locale. */
public class Region {
    private String id;
    private ArrayList<Label> regionNames = new ArrayList<>();

    public String getId() {
        return id;
    }

    public ArrayList<Label> getRegionNames() {
        return regionNames;
    }
}
