package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Does nothing while the drawer is open or confirmState is false.
 */
class CloseWhenConfirmedAction(
    private val sheetState: DrawerState,
    private val scope: CoroutineScope,
    private val viewModel: Main2ViewModel,
    private val confirmState: State<Boolean>
) : () -> Unit {
    override fun invoke(): Unit {
        // Opens the drawer when it is closed and the flag is set, then clears the flag.
        if (sheetState.currentValue == DrawerValue.Closed && confirmState.value) {
            // Launched, not awaited: the update below runs before the open animation finishes.
            scope.launch { OpenSheetAnimationContinuation(sheetState).invoke() }
            viewModel.mutableReminderPromptNeeded.update { false }
        }
    }
}
