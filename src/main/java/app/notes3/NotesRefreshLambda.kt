package app.notes3

import app.util.CommonUtils
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import kotlinx.coroutines.launch

/**
 * Shows the loading indicator and launches the note operation for the note's date
 * in the view model's scope.
 */
class NotesRefreshLambda(
    private val viewModel: NotesComposeViewModel,
    private val notes: CalendarNotes2
) : () -> Unit {
    override fun invoke() {
        val calendar = notes.calendar
        viewModel.view?.showLoading()
        // Only the note's calendar is passed to the launched coroutine, so the note text plays no
        // part in it.
        CommonUtils.getViewModelScope(viewModel).launch { DeleteNoteCoroutine(viewModel, calendar)() }
    }
}
