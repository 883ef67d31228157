/*
 * Asks the fragment's view model to refresh by setting refreshTriggerFlow to true.
 */
package app.calendarmonth.flow

import kotlinx.coroutines.flow.update

class FlowRefresher(
    private val fragment: CalendarMonthFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().refreshTriggerFlow.update { true }
    }
}
