package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import kotlin.jvm.internal.Lambda

internal class ReplaceCalendarEventNamesListLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(1),
    Function1<List<String?>, Unit> {
    /**
     * Replaces the whole contents of calendarEventNamesField in place; an empty list leaves it
     * cleared.
     */
    override fun invoke(list: List<String?>) {
        fragment.calendarCellDetailsViewModel.calendarEventNamesField.clear()
        fragment.calendarCellDetailsViewModel.calendarEventNamesField.addAll(list)
    }
}
