package com.velrobex.yunocalendar.revamp.data.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * An entry of the more-info menu. type says what link holds ("pdf", "resourceId", "imageUrl",
 * "web", "webExternal"); list holds the entries below it.
 */
public class MoreInfo {
    @Expose private String titleEn;
    @Expose private String titleMs;
    @Expose private String titleZh;
    @Expose private String titleFr;
    @Expose private String type;
    @Expose private String link;
    @Expose private String iconifyCode;
    @Expose private ArrayList<MoreInfo> list = new ArrayList<>();

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleMs() {
        return titleMs;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public String getTitleFr() {
        return titleFr;
    }

    /** The title in the language of the code (ms, zh, fr), else in English. */
    public String getTitleText(String languageCode) {
        if (languageCode.startsWith("ms")) {
            return titleMs;
        } else if (languageCode.startsWith("zh")) {
            return titleZh;
        } else if (languageCode.startsWith("fr")) {
            return titleFr;
        }
        return titleEn;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getIconifyCode() {
        return iconifyCode;
    }

    public ArrayList<MoreInfo> getList() {
        return list;
    }
}
