/*
 * Sorts either number pairs or calendar notes, with the rule chosen by the kind passed to the
 * constructor; objects of the other type throw ClassCastException.
 */
package app.ui;

import androidx.core.util.Pair;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import java.util.Comparator;

/**
 * kind 0 orders Pair spans. Any other value orders CalendarNotes2 by date.
 */
public final class OrderedComparator implements Comparator {
    public final int kind;

    public OrderedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Pair t1 = (Pair) obj;
                Pair t2 = (Pair) obj2;
                // Span is second minus first, and shorter spans come first: (2,5) has span 3 and
                // (1,10) has span 9, giving -6.
                return (((Number) t1.second).intValue() - ((Number) t1.first).intValue()) - (((Number) t2.second).intValue() - ((Number) t2.first).intValue());
            default:
                CalendarNotes2 calendarNotes = (CalendarNotes2) obj;
                CalendarNotes2 o2 = (CalendarNotes2) obj2;
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. Year and month sort
                // ascending, but the day is subtracted the other way, so within one month later
                // days come first: the 20th sorts before the 3rd.
                int i = calendarNotes.getCalendar().get(1) - o2.getCalendar().get(1);
                if (i == 0) {
                    i = calendarNotes.getCalendar().get(2) - o2.getCalendar().get(2);
                    if (i == 0) {
                        i = o2.getCalendar().get(5) - calendarNotes.getCalendar().get(5);
                    }
                }
                return i;
        }
    }
}
