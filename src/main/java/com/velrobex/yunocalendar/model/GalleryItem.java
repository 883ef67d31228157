/*
 * Holds one viewer image, given by URL or by drawable id, with its caption, and turns lists of
 * them into one JSON string and back; a plain Gson ignores @Expose, so every field is written and
 * read.
 */
package com.velrobex.yunocalendar.model;

import com.google.gson.annotations.Expose;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** An image for the photo viewer, from a URL or from a drawable, with its caption. */
public class GalleryItem {
    @Expose private String displayText;
    @Expose private String imageUrl;
    @Expose private int imageResId;

    public GalleryItem(String displayText, String imageUrl) {
        this.displayText = displayText;
        this.imageUrl = imageUrl;
    }

    /**
     * The URL stays null here, while the URL constructor leaves imageResId at 0.
     */
    public GalleryItem(String displayText, int imageResId) {
        this.displayText = displayText;
        this.imageResId = imageResId;
    }

    public static String serialiseList(ArrayList<GalleryItem> items) {
        return new Gson().toJson(items);
    }

    public static ArrayList<GalleryItem> deserialiseList(String json) {
        // The anonymous TypeToken keeps the element type, so the items come back as GalleryItem
        // objects.
        return new Gson().fromJson(json, new TypeToken<ArrayList<GalleryItem>>() {}.getType());
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }
}
