/*
 * One-time snapshot of a note for data binding. The constructor reads the CalendarNotes2 once and
 * fills observable fields for the note text, the upper-cased short weekday, the day of month and
 * the countdown text. Reminders count as enabled only when the note's date falls after its latest
 * possible reminder time. In that case the bell icon is the ring or off glyph, chosen by
 * isReminderEnabled. Otherwise the icon stays an empty string.
 */
package ui.notes.calendar;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.util.CommonUtils;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import footer.FooterView;

import java.util.Calendar;

public final class NotesItemViewModel {

    /**
     * Listener type handed in as adapter. It adds nothing beyond
     * FooterView.BirthdayActionListener.
     */
    public interface ReminderField extends FooterView.BirthdayActionListener {
    }

    public final ObservableField<String> notesText;
    public final ObservableField<String> weekdayText;
    public final ObservableField<String> dayText;
    public final ObservableField<String> countdownText;
    public final ObservableBoolean reminderSupported;
    public final ObservableBoolean reminderEnabled;
    public final ObservableField<String> bellIcon;

    public final CalendarNotes2 notes;
    public final ReminderField adapter;

    public NotesItemViewModel(CalendarNotes2 notes,
                              int position,
                              ReminderField adapter,
                              Context context,
                              String locale) {
        this.notes = notes;
        this.adapter = adapter;
        this.notesText = new ObservableField<>(notes.getNotes());
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is turned into a short
        // name for the given locale.
        this.weekdayText = new ObservableField<String>(CommonUtils.getShortWeekday(notes.getCalendar().get(Calendar.DAY_OF_WEEK), locale).toUpperCase());
        // Calendar.DATE is the day of month, so the fifth gives "5" with no padding.
        this.dayText = new ObservableField<String>(String.valueOf(notes.getCalendar().get(Calendar.DATE)));
        this.countdownText = new ObservableField<>(notes.getCountdownText(context));
        new ObservableBoolean(notes.isReminderEnabled());
        this.reminderSupported = new ObservableBoolean(notes.isReminderFunctionSupported());
        this.bellIcon = new ObservableField<>("");
        // Calendar.after is strict, so a date equal to the latest reminder time leaves reminders
        // disabled and the icon empty.
        if(notes.getCalendar().after(notes.getLatestReminderPossible())) {
            this.reminderEnabled = new ObservableBoolean(true);
            if(notes.isReminderEnabled()) {
                this.bellIcon.set(context.getString(R.string.iconify_bell_ring));
            } else {
                this.bellIcon.set(context.getString(R.string.iconify_bell_off));
            }
        } else {
            this.reminderEnabled = new ObservableBoolean(false);
        }
    }
}
