/*
 * Clears the host view model's eventNamesField and refills it with the given strings, replacing
 * prior entries.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

class ReplaceItemListAction(
    private val host: CalendarCellDetailsDialogFragment
) : (List<String>) -> Unit {
    override fun invoke(items: List<String>) {
        val viewModel = host.viewModel
        viewModel.eventNamesField.clear()
        viewModel.eventNamesField.addAll(items)
    }
}
