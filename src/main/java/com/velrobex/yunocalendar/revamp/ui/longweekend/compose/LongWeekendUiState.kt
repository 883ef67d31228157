/*
 * The three states the long-weekend screen renders: loading, loaded data, or an error message.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend.compose

import app.ui.home.UiText
import longweekend.LongWeekendData

sealed class LongWeekendUiState {
    object Loading : LongWeekendUiState()
    data class Success(val data: LongWeekendData) : LongWeekendUiState()
    data class Error(val message: UiText) : LongWeekendUiState()
}
