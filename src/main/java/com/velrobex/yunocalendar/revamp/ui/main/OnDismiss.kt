/*
 * Calls onPrintBannerClicked on the home page view if one is set. It then closes the drawer after
 * a 200 millisecond delay, in the caller's coroutine scope.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnDismiss(
    private val drawerState: DrawerState,
    private val viewModel: Main2ViewModel,
    private val coroutineScope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.homePageView?.onPrintBannerClicked()
        coroutineScope.launch {
            CloseDrawerDelayed(drawerState)
        }
        return Unit
    }
}
