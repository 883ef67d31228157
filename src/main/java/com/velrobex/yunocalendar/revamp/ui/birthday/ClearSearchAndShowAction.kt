/*
 * Resets the query state to empty and then turns search mode on; repeated calls give the same
 * result.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState

class ClearSearchAndShowAction(
    private val queryState: MutableState<String>,
    private val searchModeState: MutableState<Boolean>
) : () -> Unit {
    operator override fun invoke() {
        queryState.value = ""
        searchModeState.value = true
    }
}
