/*
 * Reads the view model's account settings and calls the data manager's getAppVersion, returning
 * neither value to the caller.
 */
package app.calendarmonth.flow

import app.datamanager.DataResult
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel

class LanguageCodeLogger(
    private val viewModel: CalendarMonthViewModel
) {
    operator fun invoke() {
        viewModel.accountSettings
        viewModel.dataManager.getAppVersion()
    }
}
