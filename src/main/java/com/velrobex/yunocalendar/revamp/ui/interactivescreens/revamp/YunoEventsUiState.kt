/*
 * Holds loaded top bar title data, an error whose message text cannot be null, or the loading
 * singleton.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.UiText
import app.interactive.TopBarTitleUiData

sealed interface YunoEventsUiState {
    data class LoadedState(val data: TopBarTitleUiData) : YunoEventsUiState

    data class ErrorState(val message: UiText) : YunoEventsUiState

    object LoadingState : YunoEventsUiState
}
