package app.notes3

import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel

/**
 * Suspending body launched by `NotesComposeViewModel.onSyncClick`.
 * Runs the data manager call and hides the loading indicator.
 */
suspend fun SyncClickCoroutine(viewModel: NotesComposeViewModel) {
    try {
        viewModel.dataManager.waitWithDefaultTimeout()
    } catch (e: Exception) {
        // Failures are reported and not rethrown, so the loading indicator is hidden on both
        // paths.
        viewModel.handleError(e)
    }
    viewModel.view?.hideLoading()
}
