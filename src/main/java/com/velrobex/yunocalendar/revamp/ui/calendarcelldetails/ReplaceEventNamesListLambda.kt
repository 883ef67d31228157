/*
 * Replaces eventNamesField's contents in place with each list delivered, nulls included; clearing
 * first drops earlier names, and an empty list leaves it empty.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import kotlin.jvm.internal.Lambda

internal class ReplaceEventNamesListLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(1),
    Function1<List<String?>, Unit> {
    override fun invoke(list: List<String?>) {
        fragment.calendarCellDetailsViewModel.eventNamesField.clear()
        fragment.calendarCellDetailsViewModel.eventNamesField.addAll(list)
    }
}
