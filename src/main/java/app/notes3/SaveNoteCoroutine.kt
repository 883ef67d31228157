package app.notes3

import utils.toCalendar
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import java.util.Calendar

/**
 * Suspending body launched by `NotesComposeViewModel.onSaveNoteClick`.
 * Saves the note text on the selected date, keeping the reminder only if the date
 * is in the future, then finishes the save flow.
 */
suspend fun SaveNoteCoroutine(
    viewModel: NotesComposeViewModel,
    text: String,
    notes: CalendarNotes2
) {
    try {
        val calendar = viewModel.addEditNotesDialogUiData.value.selectedLocalDate.toCalendar()
        // The reminder is kept only when the selected date is after the current moment. A past or
        // current date always saves with the reminder off.
        val reminderEnabled =
            viewModel.addEditNotesDialogUiData.value.selectedLocalDate.toCalendar().after(Calendar.getInstance())
                .let { isFuture ->
                    if (isFuture) notes.isReminderEnabled else false
                }
        viewModel.dataManager.addHolidayEvent(
            calendar,
            text,
            reminderEnabled
        )
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.handleError(e)
    } finally {
        viewModel.view?.hideLoading()
        // This runs in finally, so the save flow finishes even when saving failed.
        viewModel.finishSave()
    }
}
