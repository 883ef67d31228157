package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import kotlin.jvm.internal.Lambda
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

internal class ReplaceCalvoRioItemsListLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(1),
    Function1<List<CalvoRioItem>, Unit> {
    /**
     * Replaces the whole contents of calvoRioItemsField in place; an empty list leaves it cleared.
     */
    override fun invoke(list: List<CalvoRioItem>) {
        fragment.calendarCellDetailsViewModel.calvoRioItemsField.clear()
        fragment.calendarCellDetailsViewModel.calvoRioItemsField.addAll(list)
    }
}
