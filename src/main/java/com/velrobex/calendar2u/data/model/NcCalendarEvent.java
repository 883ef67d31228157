package com.velrobex.calendar2u.data.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One instance of a device-calendar event, as read from CalendarContract.Instances.
 * Times are epoch milliseconds. displayStartTime/displayEndTime are the part of the event that a
 * list row shows (one day of a multi-day event); they start equal to startTime/endTime.
 * date is the event's day key, yyyyMMdd.
 */
public class NcCalendarEvent implements Comparable<NcCalendarEvent> {

    public long eventId;
    public long calendarId;
    public String title;
    public String description;
    public String location = "";
    public long startTime;
    public long endTime;
    public long displayStartTime;
    public long displayEndTime;
    /** 1 for an all-day event, 0 for a timed one (CalendarContract.Events.ALL_DAY). */
    public int allDay;
    /** Colour of the event's calendar, or the colour the user chose for that calendar. */
    public int color;
    /** The event's own colour; 0 when it has none. */
    public int eventColor;
    /** 0 for a whole event or its first day, 1 for a middle day of a multi-day event. */
    public int spanType;
    public String date;
    public String accountName;
    public String accountType;
    public String calendarDisplayName;

    public NcCalendarEvent() {
    }

    /** A copy of event showing only displayStartTime..displayEndTime. */
    public NcCalendarEvent(NcCalendarEvent event, long displayStartTime, long displayEndTime) {
        this.eventId = event.eventId;
        this.calendarId = event.calendarId;
        this.title = event.title;
        this.description = event.description;
        this.location = event.location;
        this.startTime = event.startTime;
        this.endTime = event.endTime;
        this.displayStartTime = displayStartTime;
        this.displayEndTime = displayEndTime;
        this.allDay = event.allDay;
        this.color = event.color;
        this.eventColor = event.eventColor;
        this.spanType = event.spanType;
        this.date = event.date;
        this.accountName = event.accountName;
        this.accountType = event.accountType;
        this.calendarDisplayName = event.calendarDisplayName;
    }

    /**
     * The day key (yyyyMMdd) of the event's start. All-day events are stored at UTC midnight, so
     * their day is read in UTC; timed events use the default time zone.
     */
    public String computeDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        if (allDay == 1) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(startTime));
    }

    public NcCalendarEvent withDate(String date) {
        NcCalendarEvent copy = new NcCalendarEvent(this, displayStartTime, displayEndTime);
        copy.date = date;
        return copy;
    }

    /** The event's own colour when it has one, else the calendar's. */
    public int resolveColor() {
        return eventColor != 0 ? eventColor : color;
    }

    public static NcCalendarEvent withColor(NcCalendarEvent event, int color) {
        NcCalendarEvent copy = new NcCalendarEvent(event, event.displayStartTime, event.displayEndTime);
        copy.color = color;
        return copy;
    }

    public long getId() {
        return eventId;
    }

    public long getBeginTime() {
        return startTime;
    }

    public String getSummary() {
        return title;
    }

    /** Orders by the shown start, then by the shown end. */
    @Override
    public int compareTo(NcCalendarEvent other) {
        int byStart = Long.compare(displayStartTime, other.displayStartTime);
        return byStart != 0 ? byStart : Long.compare(displayEndTime, other.displayEndTime);
    }
}
