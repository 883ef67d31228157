package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import kotlin.jvm.internal.Lambda
import app.calendar.view.CalendarDayInfo

internal class ReplaceCalendarEventNamesListLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(1),
    Function1<List<CalendarDayInfo>, Unit> {
    /**
     * Replaces the whole contents of calvoRioListField in place; an empty list leaves it
     * cleared.
     */
    override fun invoke(list: List<CalendarDayInfo>) {
        fragment.calendarCellDetailsViewModel.calvoRioListField.clear()
        fragment.calendarCellDetailsViewModel.calvoRioListField.addAll(list)
    }
}
