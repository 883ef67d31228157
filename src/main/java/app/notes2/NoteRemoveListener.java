/*
 * Runs when the user confirms deleting a note: it shows loading on the notes view and starts the
 * deletion in the view model's coroutine scope.
 */
package app.notes2;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ui.base.BaseView2;

public final class NoteRemoveListener implements DialogInterface.OnClickListener {

    public final NotesFragment fragment;

    public final CalendarNotes2 calendarNotes2;

    public NoteRemoveListener(NotesFragment fragment, CalendarNotes2 note, int position) {
        this.fragment = fragment;
        this.calendarNotes2 = note;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        NotesFragment fragment = this.fragment;
        CalendarNotes2 calendarNotes2 = this.calendarNotes2;
        NotesViewModel notesViewModel = fragment.getNotesViewModel();

        BaseView2 navigator = (NotesView) notesViewModel.navigator;
        if (navigator != null) {
            // Loading is shown before the coroutine starts, so progress appears at once; a null
            // navigator just skips this step.
            navigator.showLoading();
        }

        // viewModelScope ties the deletion to the view model's lifetime rather than the dialog's,
        // so closing the dialog does not cancel it; DEFAULT start schedules it right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(notesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteNoteCoroutineKt.deleteNote(notesViewModel, notesViewModel, calendarNotes2, continuation));
    }
}
