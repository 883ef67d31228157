package app.notes3

import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import app.main.continuation.HomePageView
import java.util.Calendar

class DeleteNoteCoroutine(
    private val viewModel: NotesComposeViewModel,
    private val calendar: Calendar,
) {
    suspend operator fun invoke() {
        // Any Exception from saving goes to handleError, so hideLoading still runs.
        try {
            val data = viewModel.dataManager
            data.saveSelectedDate(calendar)
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
        // A null view skips hideLoading. A non-null view of another type throws
        // ClassCastException.
        val view = viewModel.view as HomePageView?
        view?.hideLoading()
    }
}
