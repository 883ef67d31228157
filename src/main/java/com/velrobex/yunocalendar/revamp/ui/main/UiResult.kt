/*
 * Result of loading scrollable tab-row data: idle, an error whose message defaults to null, or
 * success.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.main.continuation.YearActionsPageScrollableTabRowUiData

sealed interface UiResult {
    object Idle: UiResult
    data class Error(val message: String? = null): UiResult
    data class Success(val data: YearActionsPageScrollableTabRowUiData): UiResult
}
