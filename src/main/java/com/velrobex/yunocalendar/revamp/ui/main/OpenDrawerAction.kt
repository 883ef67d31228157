/*
 * Launches a coroutine in the given scope that opens the drawer, so a plain click callback can
 * trigger the suspending animation.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenDrawerAction(val drawerState: DrawerState, val scope: CoroutineScope) : Function0<Unit> {
    override operator fun invoke() {
        scope.launch(block = AnimateDrawerOpenCoroutine(drawerState))
    }
}
