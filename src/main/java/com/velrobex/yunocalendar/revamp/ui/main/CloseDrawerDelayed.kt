/*
 * Waits 200 milliseconds, then suspends while the given drawer animates closed.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.delay

suspend fun CloseDrawerDelayed(drawerState: DrawerState) {
    delay(timeMillis = 200L)
    drawerState.close()
}
