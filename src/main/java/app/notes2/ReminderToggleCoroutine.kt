package app.notes2

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel

/**
 * Turns the reminder of the item's note on or off, then dismisses the loading indicator.
 */
suspend fun NotesViewModel.toggleReminder(viewModel: NotesViewModel, item: CalendarNotes2, enabled: Boolean): Unit {
    // The note text is passed along with the new state. Failures go to handleError, and loading is
    // dismissed either way.
    try {
        viewModel.dataManager.updateNoteReminder(item.calendar, item.notes, enabled)
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
    (viewModel.view as NotesView?)?.dismissLoading()
}
