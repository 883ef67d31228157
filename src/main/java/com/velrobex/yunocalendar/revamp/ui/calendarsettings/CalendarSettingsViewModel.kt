/*
 * Keeps the calendar settings state. A permission flag, set through updateCalendarPermission, is
 * joined with the stored display name into one summary stream for the settings screen.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import app.datamanager.DataManager
import logging.AppLogger
import app.settings.SettingsScreen
import app.ui.base.BaseAdsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

class CalendarSettingsViewModel(dataManager: DataManager): BaseAdsViewModel<SettingsScreen>(dataManager) {


    private val calendarPermissionState = MutableStateFlow(false)


    /**
     * Each new permission value cancels the running name observation and starts a new one, so
     * every Success pairs the latest flag with the latest name.
     */
    val calendarPermissionAndCalendarOwnerAccountPreferenceSummary: Flow<SummaryResult> = calendarPermissionState.asStateFlow().flatMapLatest { permission ->
        dataManager.observeDisplayName().mapLatest { name ->
            SummaryResult.Success(Pair<Boolean, String>(permission, name))
        }
    }



    fun updateCalendarPermission(status: Boolean) {
        AppLogger.log("updateCalendarPermission permissionGranted: $status")
        // Writing the value the flow already holds emits nothing, because StateFlow skips equal
        // values.
        calendarPermissionState.update { status }
    }

    fun onNavigateBack() {
        view?.finishSafely()
    }
}
