package com.velrobex.yunocalendar.revamp.ui.birthday

import o0.r1_2

class ShowDialogAction(
    private val showDialogState: r1_2<Boolean>
) : () -> Unit {
    operator override fun invoke() {
        // Only ever sets the state to true; this action never closes the dialog.
        showDialogState.value = true
    }
}
