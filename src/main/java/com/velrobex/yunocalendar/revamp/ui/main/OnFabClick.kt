package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Closes the drawer when it is open, otherwise lets the view model handle the exit attempt.
class OnFabClick(
    private val drawerState: DrawerState,
    private val viewModel: Main2ViewModel,
    private val coroutineScope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        // Only a drawer reported as Open is closed. Any other state goes to the exit attempt
        // instead.
        if (drawerState.currentValue == DrawerValue.Open) {
            coroutineScope.launch {
                DrawerCloseCoroutine(drawerState)
            }
        } else {
            // This runs in the view model's scope, so it outlives the caller's scope used for
            // closing the drawer.
            viewModel.viewModelScope.launch {
                OnUserAttemptToExitCoroutine(viewModel)
            }
        }
    }
}
