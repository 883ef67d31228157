/*
 * Handles a choice from a note's option list: index 0 edits the note through the view model, index
 * 1 opens a two-button confirm dialog whose listener is ConfirmNoteDeleteListener, and any other
 * index does nothing.
 */
package app.notes;

import android.content.DialogInterface;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity;

public final class NoteDeleteClickListener implements DialogInterface.OnClickListener {

    public final MainNotesActivity activity;
    public final CalendarNotes2 calendarNotes2;
    public final int position;

    public NoteDeleteClickListener(MainNotesActivity activity, CalendarNotes2 calendarNotes2, int position) {
        this.activity = activity;
        this.calendarNotes2 = calendarNotes2;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainNotesActivity activity = this.activity;
        CalendarNotes2 calendarNotes2 = this.calendarNotes2;
        int position = this.position;
        // which is the tapped item's index; dialog button constants are negative, so button
        // presses fall through untouched.
        if (which != 0) {
            if (which == 1) {
                // Title, message and button texts come from string resources; the
                // ConfirmNoteDeleteListener is paired with the OK text and the cancel side gets
                // null.
                activity.showTwoButtonDialog(activity.getString(R.string.notes_delete), activity.getString(R.string.are_you_sure),
                        activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                        new ConfirmNoteDeleteListener(activity, calendarNotes2, position), null);
            }
        } else {
            activity.getViewModel().editNote(calendarNotes2);
        }
    }
}
