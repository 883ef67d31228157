/*
 * Builds a calendar entry's month label once, at construction, and exposes it as an observable
 * field for data binding.
 */
package calendar2;

import android.content.Context;

import androidx.databinding.ObservableField;

import app.calendar.year.CalendarYears;

import com.google.android.gms.internal.ads.se0;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import java.text.SimpleDateFormat;

public final class MonthLabelHolder {
    public final ObservableField<String> label;

    public MonthLabelHolder(CalendarNotes2 calendarNotes, Context context, String str, boolean z) {
        String format;
        // Any language code containing "zh" gets the month number followed by 月, so March gives
        // "3月"; other languages get the full month name from the MMMM pattern.
        if (str.contains("zh")) {
            format = new SimpleDateFormat("M月", se0.m(str)).format(calendarNotes.getCalendar().getTime());
        } else {
            format = new SimpleDateFormat("MMMM", se0.m(str)).format(calendarNotes.getCalendar().getTime());
        }
        if (z) {
            // get(1) is Calendar.YEAR. The formatted year comes first, then a space, then the
            // month text.
            this.label = new ObservableField<>(CalendarYears.formatYear(context, calendarNotes.getCalendar().get(1)) + " " + format);
        } else {
            this.label = new ObservableField<>(format);
        }
    }
}
