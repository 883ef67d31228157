/*
 * Writes each received value into the held MutableState, replacing whatever it held.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.MutableState
import f2.i0_2

class StateSetterLambda(private val state: MutableState<i0_2>) : (i0_2) -> Unit {
    override fun invoke(it: i0_2) {
        state.value = it
    }
}
