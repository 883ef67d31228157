/*
 * Selects the view's tab at the index given by the account's first day of week.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class SyncFirstDayOfWeekAction(val viewModel: Main2ViewModel) : Function0<Unit> {
    override operator fun invoke() {
        // Does nothing when either accountSettings or view is null.
        viewModel.accountSettings?.let { accountSettings ->
            viewModel.view?.onTabSelected(accountSettings.calendarFirstDayOfWeek.toInt())
        }
    }
}
