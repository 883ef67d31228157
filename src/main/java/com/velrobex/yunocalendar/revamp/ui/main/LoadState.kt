/*
 * Describes a page's loading state: initial, in progress, failed with an optional message, empty,
 * or loaded with year-actions page data.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.main.continuation.YearActionsPageContentUiData
import app.ui.home.UiText

sealed class LoadState {
    object Initial: LoadState()
    object Loading: LoadState()
    data class Error(val message: UiText?): LoadState()
    object Empty: LoadState()
    data class Success(val data: YearActionsPageContentUiData): LoadState()
}
