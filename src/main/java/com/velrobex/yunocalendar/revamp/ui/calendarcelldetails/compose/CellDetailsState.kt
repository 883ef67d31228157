package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.calendar.celldetails.CalendarCellDetailsUiData
import app.ui.home.UiText

/**
 * Represents the result state of the calendar cell data load.
 */
sealed interface CellDetailsState {
    /**
     * A single shared instance with no payload, so when-branches match it by equality rather than
     * with is.
     */
    object LoadingData : CellDetailsState
    data class Success(val data: CalendarCellDetailsUiData) : CellDetailsState
    data class Error(val message: UiText) : CellDetailsState
}
