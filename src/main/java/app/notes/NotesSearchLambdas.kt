package app.notes

import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel
import io.reactivex.functions.Consumer

/** When the search delay ends: the notes list is filtered on the query and the shown year page loads. */
class YearChangedLambda(
    private val viewModel: MainNotesViewModel,
    private val year: Int,
    private val monthOfYear: Int,
    private val query: String
) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.noteStateFlow.value = query
        // The page shown (monthOfYear is the pager's page) loads its notes at the searched day.
        viewModel.view?.showNoteEdit(monthOfYear, monthOfYear, query)
    }
}

/** A failed search delay goes to the view model's error handling. */
class ErrorHandlerLambda(private val viewModel: MainNotesViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.handleError(t)
    }
}
