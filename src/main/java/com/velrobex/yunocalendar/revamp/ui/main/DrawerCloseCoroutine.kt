/*
 * Closes the given drawer right away, with no pause before or after.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState

suspend fun DrawerCloseCoroutine(drawerState: DrawerState) {
    drawerState.close()
}
