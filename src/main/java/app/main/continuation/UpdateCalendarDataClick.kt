/*
 * Awaits a session clear on the update-calendar-data tap, then hides loading and shows a
 * confirmation dialog; exceptions hide loading and reach handleError.
 */
package app.main.continuation

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalCellData
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal suspend fun Main2ViewModel.updateCalendarDataClick() {
    try {
        dataManager.clearUserSession()
        view?.hideLoading()
        view?.showMessageDialog(
            title = getString(id = R.string.calendar_data),
            message = getString(id = R.string.calendar_data_is_updated),
            onButtonPressed = {
                CalCellData.clearCaches()
                dataManager.resetSettings()
                view?.onDataLoaded()
            },
        )
    } catch (exception: Exception) {
        view?.hideLoading()
        handleError(exception)
    }
}
