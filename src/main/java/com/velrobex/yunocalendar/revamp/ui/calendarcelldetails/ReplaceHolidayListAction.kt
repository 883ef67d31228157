/*
 * Replaces the contents of the host view model's calendarEventsField with the given events;
 * clearing first means each call replaces and never appends.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.calendar2u.data.model.NcCalendarEvent

class ReplaceHolidayListAction(
    private val host: CalendarCellDetailsDialogFragment
) : (List<NcCalendarEvent>) -> Unit {
    override fun invoke(items: List<NcCalendarEvent>) {
        val viewModel = host.viewModel
        viewModel.calendarEventsField.clear()
        viewModel.calendarEventsField.addAll(items)
    }
}
