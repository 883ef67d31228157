/*
 * Forwards drawer menu clicks to the view model and animates the drawer: NOTES closes it, and
 * every other item opens it.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import drawer.DrawerMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainMenuItemClickHandler(
    val drawerState: DrawerState,
    val viewModel: Main2ViewModel,
    val scope: CoroutineScope
) : Function1<DrawerMenuItem, Unit> {
    override fun invoke(menuItem: DrawerMenuItem) {
        if (menuItem == DrawerMenuItem.NOTES) {
            // The close only starts here as a coroutine, so onMenuItemClick can run before the
            // closing animation finishes.
            scope.launch {
                drawerState.close()
            }
            viewModel.onMenuItemClick(menuItem)
        } else {
            viewModel.onMenuItemClick(menuItem)
            scope.launch {
                drawerState.open()
            }
        }
    }
}
