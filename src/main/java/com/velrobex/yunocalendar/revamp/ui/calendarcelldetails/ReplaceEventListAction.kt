/*
 * Clears the host view model's birthdayListField and refills it with the given birthdays, reading
 * the view model again on each call.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.calendardatamodel.model.birthday.Birthday

class ReplaceEventListAction(
    private val host: CalendarCellDetailsDialogFragment
) : (List<Birthday>) -> Unit {
    override fun invoke(items: List<Birthday>) {
        val viewModel = host.viewModel
        viewModel.birthdayListField.clear()
        viewModel.birthdayListField.addAll(items)
    }
}
