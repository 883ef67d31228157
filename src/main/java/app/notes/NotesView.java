/*
 * Screen contract for notes, extending the error view with progress, keyboard and refresh control,
 * an empty state, and per-position calls that show a note's edit state, date, count, list and
 * details, plus reminder settings.
 */
package app.notes;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import app.ui.base.ErrorView;

import java.util.Calendar;
import java.util.List;

public interface NotesView extends ErrorView {

    void hideProgress();

    void hideKeyboard();

    void showNoteEdit(int position, int id, String title);

    void showNotesForDate(Calendar calendar);

    void showNoteDate(int position, Calendar date);

    void showEmptyState();

    void showNoteCount(int position);

    void showNoteList(int position, String title, List<Integer> noteList);

    void showNoteDetails(int position, CalendarNotes2 notes);

    void setRefreshing(boolean refreshing);

    void showReminderSettings();

}
