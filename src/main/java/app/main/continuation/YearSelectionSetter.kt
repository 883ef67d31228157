/*
 * Each invocation writes the year given at construction into the view model's mutableSelectedYear
 * flow.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.flow.update

/**
 * Sets the selected year state.
 */
class YearSelectionSetter(
    private val viewModel: Main2ViewModel,
    private val year: Int
) {
    operator fun invoke() {
        viewModel.mutableSelectedYear.update { year }
    }

}
