package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.cancelAndJoin

/**
 * Cancels the pending year job, if any, and waits for it to finish.
 */
class YearLoader(private val viewModel: Main2ViewModel) {

    /**
     * Does nothing when selectionJob is null. Otherwise it suspends until the cancelled job has
     * fully completed.
     */
    suspend operator fun invoke() {
        viewModel.selectionJob?.cancelAndJoin()
    }
}
