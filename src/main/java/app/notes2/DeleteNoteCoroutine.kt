package app.notes2

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel

/**
 * Deletes the note of the item's date, then dismisses the loading indicator.
 */
suspend fun NotesViewModel.deleteNote(viewModel: NotesViewModel, item: CalendarNotes2): Unit {
    // Failures go to handleError, and loading is dismissed either way unless no view is attached.
    try {
        viewModel.dataManager.deleteCalendarNote(item.calendar)
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
    (viewModel.view as NotesView?)?.dismissLoading()
}
