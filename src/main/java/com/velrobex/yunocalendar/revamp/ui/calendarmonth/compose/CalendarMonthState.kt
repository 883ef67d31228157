/*
 * Models the calendar month screen as one of three states: loading, loaded with its screen data,
 * or failed with a displayable message.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose

import app.calendar.monthui.CalendarMonthScreenUiData
import app.ui.home.UiText

sealed interface CalendarMonthState {
    object Loading : CalendarMonthState
    data class Success(
        val uiData: CalendarMonthScreenUiData,
    ) : CalendarMonthState

    data class Error(val message: UiText) : CalendarMonthState
}
