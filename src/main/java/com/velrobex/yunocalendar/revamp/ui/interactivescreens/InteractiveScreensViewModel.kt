/*
 * Backs the interactive calendar screen: it exposes a bindable flag for cell details and the data
 * manager's region flow, and it loads one day's info after a short pause, then hands it to the
 * attached view as a dialog. Load errors go to the view's error handler.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.AppLogger
import interactive.InteractiveScreensView
import java.util.Calendar

class InteractiveScreensViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<InteractiveScreensView>(dataManager, schedulerProvider) {

    var dialogLoadingJob: Job? = null
    /**
     * Starts from the resource flag, so a build whose resource is false hides details from the
     * start.
     */
    val showCellDetails: ObservableBoolean = ObservableBoolean(
        applicationContext.resources.getBoolean(R.bool.show_calendar_cell_details_in_interactive_screen)
    )
    val regions: Flow<Region> = dataManager.observeRegion()

    fun updateCellDetailsVisibility(shouldDisplay: Boolean) {
        // The resource flag caps the request: true only shows details when the resource is also
        // true, e.g. true && false gives false.
        showCellDetails.set(
            shouldDisplay &&
                    applicationContext.resources.getBoolean(R.bool.show_calendar_cell_details_in_interactive_screen)
        )
    }

    fun showSpecificCalendarCellDialog(position: Int, selectedCalendar: Calendar) {
        AppLogger.log("showSpecificCalendarCellDialog start 200ms delay")
        // Only the latest launch is kept in dialogLoadingJob; this method cancels nothing.
        dialogLoadingJob = viewModelScope.launch {
            try {
                // The 200 ms pause leaves time for the held job to be cancelled before any data is
                // read.
                delay(200)
                val dayInfo = CalendarDayInfo(dataManager.getCalCell(selectedCalendar))
                view?.showDialog(dayInfo)
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Exception) {
                view?.handleError(e)
            }
        }
    }

    /** Device events become readable once the calendar permission is granted, so cached days are read again. */
    fun onCalendarPermissionGranted() = refetchNcCalendarEvents()
}
