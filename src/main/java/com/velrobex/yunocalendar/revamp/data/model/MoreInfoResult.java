package com.velrobex.yunocalendar.revamp.data.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/** The more-info menu as received; the list is null when none was given. */
public class MoreInfoResult {
    @Expose private ArrayList<MoreInfo> moreInfoArrayList;

    public ArrayList<MoreInfo> getMoreInfoArrayList() {
        return moreInfoArrayList;
    }
}
