/*
 * A no-argument callback that turns the cell-item switch on and sets loading true and error false
 * on the view model. It then runs FlowRefresher.
 */
package app.calendarmonth.flow

import kotlinx.coroutines.flow.update

class EnableDataAction(
    private val fragment: CalendarMonthFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().enableCalendarCellItemStateFlow.update { true }
        val viewModel = fragment.getViewModel()
        viewModel.setLoading(true)
        viewModel.setError(false)
        FlowRefresher(fragment)()
    }
}
