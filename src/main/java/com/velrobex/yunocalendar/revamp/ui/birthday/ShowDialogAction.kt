/*
 * Sets showDialogState to true; calling it again while the value is already true changes nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState

class ShowDialogAction(
    private val showDialogState: MutableState<Boolean>
) : () -> Unit {
    operator override fun invoke() {
        showDialogState.value = true
    }
}
