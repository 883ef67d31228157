/*
 * Sets the given Compose state to true, which recomposes its readers; it never resets the state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.MutableState

class SetVisibleTrueAction(private val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke(): Unit {
        visibleState.value = true
    }
}
