// Stand-in for CompactCalendarView's event marker (com.github.sundeepk:compact-calendar-view, served
// only outside Maven Central): a coloured dot on a day, carrying the caller's data.
package com.github.sundeepk.compactcalendarview.domain;

public class Event {
    private final int color;
    private final long timeInMillis;
    private final Object data;

    public Event(int color, long timeInMillis, Object data) {
        this.color = color;
        this.timeInMillis = timeInMillis;
        this.data = data;
    }

    public int getColor() { return color; }

    public long getTimeInMillis() { return timeInMillis; }

    public Object getData() { return data; }
}
