/*
 * Clears calvoRioItemsField on the host's current view model and refills it with the given items,
 * so an empty input leaves it empty.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

class ReplaceFestivalListAction(
    private val host: CalendarCellDetailsDialogFragment
) : (List<CalvoRioItem>) -> Unit {
    override fun invoke(items: List<CalvoRioItem>) {
        val viewModel = host.viewModel
        viewModel.calvoRioItemsField.clear()
        viewModel.calvoRioItemsField.addAll(items)
    }
}
