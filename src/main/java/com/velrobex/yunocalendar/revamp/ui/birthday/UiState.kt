/*
 * Screen states for the birthday list. Only Success carries data, and Error's message defaults to
 * null.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import app.birthday.BirthdayUiData

sealed interface UiState {
    object Loading : UiState
    data class Success(val data: BirthdayUiData) : UiState
    data class Error(val message: String? = null) : UiState
    object Idle : UiState
}
