/*
 * On invoke, reads the state's current value and passes its a_5.a string to onSelected, so the
 * latest value is used rather than the one present at construction.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import f2.i0_2

class SearchSelectionLambda(
    private val onSelected: (String) -> Unit,
    private val state: androidx.compose.runtime.MutableState<i0_2>,
) : () -> Unit {
    override fun invoke() {
        return onSelected(state.value.a_5.a)
    }
}
