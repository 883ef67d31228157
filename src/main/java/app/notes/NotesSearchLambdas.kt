package app.notes

import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel
import io.reactivex.functions.Consumer

/** When the search delay ends: the notes list is filtered on the query for the shown year and month. */
class YearChangedLambda(
    private val viewModel: MainNotesViewModel,
    private val year: Int,
    private val monthOfYear: Int,
    private val query: String
) : Consumer<Long> {
    override fun accept(t: Long) {
        viewModel.noteStateFlow.value = query
    }
}

/** A failed search delay goes to the view model's error handling. */
class ErrorHandlerLambda(private val viewModel: MainNotesViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.handleError(t)
    }
}
