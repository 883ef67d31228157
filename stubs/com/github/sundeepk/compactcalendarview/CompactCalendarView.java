// Stand-in for com.github.sundeepk.compactcalendarview.CompactCalendarView (served only outside
// Maven Central): a plain view that keeps the shown month, the first day of week and the event
// markers, and tells its listener when the month moves. It draws nothing.
package com.github.sundeepk.compactcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CompactCalendarView extends View {

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    private final List<Event> events = new ArrayList<>();
    private Calendar month = Calendar.getInstance();
    private CompactCalendarViewListener listener;
    private int firstDayOfWeek = Calendar.MONDAY;
    private boolean useThreeLetterAbbreviation;

    public CompactCalendarView(Context context) { super(context); }

    public CompactCalendarView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setListener(CompactCalendarViewListener listener) { this.listener = listener; }

    public void setLocale(TimeZone timeZone, Locale locale) {
        Calendar c = Calendar.getInstance(timeZone, locale);
        c.setTime(month.getTime());
        month = c;
    }

    public void setUseThreeLetterAbbreviation(boolean use) { useThreeLetterAbbreviation = use; }

    public void setFirstDayOfWeek(int dayOfWeek) { firstDayOfWeek = dayOfWeek; }

    public int getFirstDayOfWeek() { return firstDayOfWeek; }

    public void setCurrentDate(Date date) { month.setTime(date); }

    public Date getFirstDayOfCurrentMonth() {
        Calendar c = (Calendar) month.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public void showNextMonth() { scrollMonth(1); }

    public void showPreviousMonth() { scrollMonth(-1); }

    private void scrollMonth(int by) {
        month.add(Calendar.MONTH, by);
        if (listener != null) listener.onMonthScroll(getFirstDayOfCurrentMonth());
    }

    /** A tap on a day, as the real view reports it. */
    public void clickDay(Date date) {
        month.setTime(date);
        if (listener != null) listener.onDayClick(date);
    }

    public void addEvents(List<Event> newEvents) {
        events.addAll(newEvents);
        invalidate();
    }

    public void removeAllEvents() {
        events.clear();
        invalidate();
    }

    /** The markers on the day of date. */
    public List<Event> getEvents(Date date) {
        Calendar day = (Calendar) month.clone();
        day.setTime(date);
        Calendar c = (Calendar) month.clone();
        List<Event> found = new ArrayList<>();
        for (Event e : events) {
            c.setTimeInMillis(e.getTimeInMillis());
            if (c.get(Calendar.YEAR) == day.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                found.add(e);
            }
        }
        return found;
    }
}
