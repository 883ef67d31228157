/*
 * Contract the notes view model drives through its navigator: confirm a deletion, open editing,
 * show the start and end dates, and hide the keyboard.
 */
package app.notes2;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import app.ui.base.ErrorView;

import java.util.Calendar;

public interface NotesView extends ErrorView {
    void showNoteDelete(int position, CalendarNotes2 calendarNotes2);
    void showNoteEdit(int position, CalendarNotes2 calendarNotes2);
    void showStartDate(Calendar calendar);
    void showEndDate(Calendar calendar);
    @Override
    void hideKeyboard();
}
