/*
 * Confirmation handler for deleting a note: when clicked, it takes the note's calendar and the
 * activity's view model, shows the view's loading state if a view is attached, then launches a
 * DeleteNoteCoroutine built from that view model and calendar in the view model's coroutine scope.
 */
package app.notes;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity;
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel;

import ui.base.BaseView2;

import java.util.Calendar;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmNoteDeleteListener implements DialogInterface.OnClickListener {

    public final MainNotesActivity activity;
    public final CalendarNotes2 calendarNotes2;

    public ConfirmNoteDeleteListener(MainNotesActivity activity, CalendarNotes2 calendarNotes2, int position) {
        this.activity = activity;
        this.calendarNotes2 = calendarNotes2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainNotesViewModel viewModel = this.activity.getViewModel();
        // Read on the click, so the coroutine works with the calendar the note holds at
        // confirmation time.
        Calendar calendar = this.calendarNotes2.getCalendar();
        BaseView2 view = viewModel.getView();
        if (view != null) {
            // Loading is shown before the launch so it appears at once; a null view skips it, but
            // the launch still happens.
            view.showLoading();
        }
        // runs the deletion in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DeleteNoteCoroutine(viewModel, calendar).invoke(continuation));
    }
}
