package app.notes2

import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel

/**
 * Syncs the notes, then dismisses the loading indicator.
 */
suspend fun NotesViewModel.syncNotes(viewModel: NotesViewModel): Unit {
    // Failures go to handleError, and the loading indicator is dismissed whether or not the wait
    // succeeds.
    try {
        viewModel.dataManager.waitWithDefaultTimeout()
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
    (viewModel.view as NotesView?)?.dismissLoading()
}
