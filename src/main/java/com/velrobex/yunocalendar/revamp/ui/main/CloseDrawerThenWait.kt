/*
 * Closes the drawer first, then keeps the caller suspended for another 800 milliseconds.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.delay

suspend fun CloseDrawerThenWait(drawerState: DrawerState) {
    drawerState.close()
    delay(timeMillis = 800L)
}
