/*
 * Handles a choice in a note's options dialog: the edit option opens the note editor, and the
 * delete option asks for confirmation first.
 */
package app.notes2;

import android.content.DialogInterface;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import ui.base.BaseViewModel;

public final class NoteDeleteListener implements DialogInterface.OnClickListener {
    public final NotesFragment fragment;
    public final CalendarNotes2 calendarNotes2;
    public final int position;

    public NoteDeleteListener(NotesFragment notesFragment, CalendarNotes2 calendarNotes2, int position) {
        this.fragment = notesFragment;
        this.calendarNotes2 = calendarNotes2;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        NotesFragment fragment = this.fragment;
        CalendarNotes2 calendarNotes2 = this.calendarNotes2;
        int position = this.position;

        // Option 0 edits the note, option 1 asks before deleting it
        if (i != 0) {
            // Any index other than 0 or 1 is ignored.
            if (i != 1) {
                return;
            }
            NotesFragment notesFragment = fragment;
            // Only the OK button gets a listener, a NoteRemoveListener that carries this note and
            // position; the cancel button gets none.
            notesFragment.showTwoButtonDialog(notesFragment.getString(R.string.notes_delete), notesFragment.getString(R.string.are_you_sure),
                         notesFragment.getString(android.R.string.ok), notesFragment.getString(android.R.string.cancel),
                         new NoteRemoveListener(notesFragment, calendarNotes2, position), (DialogInterface.OnClickListener)null);
            return;
        }
        // Editing goes through the view model's navigator rather than through the fragment
        // directly.
        BaseViewModel viewModel = fragment.getNotesViewModel();
        NotesView navigator = (NotesView) viewModel.navigator;
        // The navigator may be null, and then the edit screen is not opened.
        if (navigator != null) {
            navigator.showNoteEdit(position, calendarNotes2);
        }
    }
}
