package app.notes3

import app.main.continuation.HomePageView
import app.util.CommonUtils
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import coroutines.CoroutineLauncher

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
        (viewModel.view as HomePageView?)?.showLoading()
        // Only the note's calendar is passed to the launched coroutine, so the note text plays no
        // part in it.
        CoroutineLauncher.launch(CommonUtils.getViewModelScope(viewModel), DeleteNoteCoroutine(viewModel, calendar))
    }
}
