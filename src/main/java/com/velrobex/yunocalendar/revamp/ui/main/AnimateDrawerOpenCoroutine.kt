/*
 * Wraps the drawer's suspending open call as a suspend function of a scope, so it can be handed
 * straight to a coroutine launch.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class AnimateDrawerOpenCoroutine(val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        drawerState.open()
    }
}
