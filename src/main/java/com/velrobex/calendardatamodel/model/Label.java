package com.velrobex.calendardatamodel.model;

/** A text in one locale, e.g. {"localeName":"th","title":"วันรัฐธรรมนูญ"}. */
public class Label {
    private String localeName;
    private String title;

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
