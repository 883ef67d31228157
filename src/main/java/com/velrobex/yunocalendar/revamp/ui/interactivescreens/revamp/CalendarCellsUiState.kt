/*
 * Models calendar cell content as loaded tab row data, an error whose message text may be null, or
 * loading.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.UiText
import app.interactive.ScrollableTabRowUiData

sealed interface CalendarCellsUiState {
    data class LoadedState(val data: ScrollableTabRowUiData) : CalendarCellsUiState

    data class ErrorState(val message: UiText? = null) : CalendarCellsUiState

    object LoadingState : CalendarCellsUiState
}
