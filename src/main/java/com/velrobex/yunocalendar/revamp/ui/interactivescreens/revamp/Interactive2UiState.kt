/*
 * Models a notes display as an error with message text, loading, loaded notes, or one of the
 * data-less empty, hidden and idle singletons.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.ui.home.UiText

sealed interface Interactive2UiState {
    data class ErrorState(val message: UiText) : Interactive2UiState

    object LoadingState : Interactive2UiState

    data class LoadedState(val data: CalendarNotes2) : Interactive2UiState

    object EmptyState : Interactive2UiState
    object Hidden : Interactive2UiState
    object IdleState : Interactive2UiState
}
