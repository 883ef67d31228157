/*
 * Opens the drawer and suspends until the animation ends, so it must be called from a coroutine.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState

class OpenSheetAnimationContinuation(private val sheetState: DrawerState) {
    suspend fun invoke(): Unit = sheetState.open()
}
