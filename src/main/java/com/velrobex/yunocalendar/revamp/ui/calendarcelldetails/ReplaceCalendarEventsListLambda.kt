/*
 * Replaces calendarEventsField's whole contents in place with each list delivered; clearing first
 * means no earlier events remain, and an empty list leaves it empty.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import kotlin.jvm.internal.Lambda
import com.velrobex.calendar2u.data.model.NcCalendarEvent

internal class ReplaceCalendarEventsListLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(1),
    Function1<List<NcCalendarEvent>, Unit> {
    override fun invoke(list: List<NcCalendarEvent>) {
        fragment.calendarCellDetailsViewModel.calendarEventsField.clear()
        fragment.calendarCellDetailsViewModel.calendarEventsField.addAll(list)
    }
}
