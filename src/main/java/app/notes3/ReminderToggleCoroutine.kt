package app.notes3

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel

/**
 * Suspending body launched by `NotesComposeViewModel.onReminderToggled`.
 * Saves the note with the new reminder-enabled flag, then hides the loading indicator.
 */
suspend fun ReminderToggleCoroutine(
    viewModel: NotesComposeViewModel,
    notes: CalendarNotes2,
    enabled: Boolean
) {
    try {
        viewModel.dataManager.updateEventTitle(notes.calendar, notes.notes, enabled)
    } catch (e: Exception) {
        // Any Exception is reported here and not rethrown, so the loading indicator below is
        // always hidden.
        viewModel.handleError(e)
    }
    viewModel.view?.hideLoading()
}
