package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

class ReplaceHolidayListAction(
    private val host: CalendarCellDetailsDialogFragment
) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        val viewModel = host.viewModel
        // Clearing then adding keeps the same list instance; empty input leaves it empty.
        viewModel.calendarEventsField.clear()
        viewModel.calendarEventsField.addAll(items)
    }
}
