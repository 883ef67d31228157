/*
 * Turns a paired long weekend result and zoom state into a month UI state. Success with data
 * becomes LongWeekendState, tagged with the app version from the data manager; success without
 * data, or an error, becomes CalendarMonthError; loading becomes idle.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear
import com.velrobex.thailandcalendar.R
import app.datamanager.DataResult
import datamanager.ResourceStatus
import app.ui.home.UiText
import app.interactive.ZoomState
import longweekend.LongWeekendData

fun LongWeekendUiFlowCollector(
    it: Pair<DataResult<LongWeekendYear>, ZoomState>,
    viewModel: Interactive2ViewModel,
    isLongWeekendSelected: Boolean,
): CalendarMonthUiState {
    val longWeekendData = it.first
    val zoomState = it.second
    // Used as an expression, so the compiler requires every ResourceStatus to be handled here.
    val state = when (longWeekendData.status) {
        ResourceStatus.SUCCESS -> {
            val data = longWeekendData.data
            if (data != null) {
                CalendarMonthUiState.LongWeekendState(
                    data = LongWeekendData(
                        longWeekend = data,
                        appVersion = viewModel.dataManager.getAppVersion()
                    ),
                    isLongWeekendSelected = isLongWeekendSelected,
                    zoomState = zoomState,
                )
            } else {
                // Success without data is treated as an error.
                CalendarMonthUiState.CalendarMonthError(message = UiText.ResourceText(R.string.error_occurred))
            }
        }

        // The exception's localized message is shown as is; when the exception or its message is
        // null, the generic error_occurred resource text is used instead.
        ResourceStatus.ERROR -> CalendarMonthUiState.CalendarMonthError(message = longWeekendData.exception?.localizedMessage?.let {
            UiText.DynamicText(
                it
            )
        } ?: UiText.ResourceText(R.string.error_occurred))

        ResourceStatus.LOADING -> CalendarMonthUiState.CalendarMonthIdle
    }
    return state
}
