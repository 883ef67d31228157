/*
 * Pairs a locale name with a text; lists of these give each title or name one entry per locale.
 */
package com.velrobex.calendardatamodel.model;

import com.google.gson.annotations.Expose;

/** A text in one locale, e.g. {"localeName":"th","title":"วันรัฐธรรมนูญ"}. */
public class Label {
    @Expose private String localeName;
    @Expose private String title;

    /**
     * Gson can build a Label through this no-argument constructor before it fills the exposed
     * fields.
     */
    public Label() {
    }

    public Label(String localeName, String title) {
        this.localeName = localeName;
        this.title = title;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getTitle() {
        return title;
    }
}
