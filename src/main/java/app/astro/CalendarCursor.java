/*
 * Wraps a Calendar that starts at the current time, with a Monday week start and a fluent date
 * setter; cloning gives the copy its own Calendar.
 */
package app.astro;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CalendarCursor<T> implements Cloneable {
    public Calendar calendar = null;
    public int weekStart = Calendar.MONDAY;

    public CalendarCursor() {
        calendar = Calendar.getInstance();
    }

    public final CalendarCursor withDate(Date date) {
        // A null date throws NullPointerException before the calendar changes.
        calendar.setTime(Objects.requireNonNull(date));
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        CalendarCursor cursor = (CalendarCursor) super.clone();
        cursor.calendar = (Calendar) calendar.clone();
        return cursor;
    }
}
