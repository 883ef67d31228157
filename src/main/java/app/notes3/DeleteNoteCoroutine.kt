package app.notes3

import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import java.util.Calendar

class DeleteNoteCoroutine(
    private val viewModel: NotesComposeViewModel,
    private val calendar: Calendar,
) {
    suspend operator fun invoke() {
        // Any Exception from deleting goes to handleError, so hideLoading still runs.
        try {
            val data = viewModel.dataManager
            data.deleteCalendarNote(calendar)
        } catch (ex: Exception) {
            viewModel.handleError(ex)
        }
        // A null view skips hideLoading.
        val view = viewModel.view
        view?.hideLoading()
    }
}
