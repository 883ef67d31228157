package com.velrobex.calendar2u.data.model;

/**
 * One device calendar (a row of CalendarContract.Calendars) and the account that holds it.
 * color is the calendar's own colour; displayColor is the colour the user picked (0 = none).
 * selected tells whether the calendar's events are shown; isVisible is the same flag under the
 * name the account screen uses.
 */
public class NcCalendarAccount {

    public long calendarId;
    public String accountName;
    public String accountType;
    public String displayName;
    public String title;
    public String url;
    public int color;
    public int displayColor;
    public boolean selected = true;
    public boolean isExcluded;

    public NcCalendarAccount() {
    }

    public boolean isVisible() {
        return selected;
    }

    public void setVisible(boolean visible) {
        selected = visible;
    }

    @Override
    public String toString() {
        return accountName + " (" + accountType + ")";
    }
}
