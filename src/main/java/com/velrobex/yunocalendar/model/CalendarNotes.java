package com.velrobex.yunocalendar.model;

import app.db.BaseModel;

/** A note of the legacy notes table; its uuid is the yyyyMMdd date key. */
public class CalendarNotes extends BaseModel<CalendarNotes> {
    private String notes;

    @Override
    public String getTableName() {
        return "CalendarNotes";
    }

    public String getNotes() {
        return notes;
    }
}
