/*
 * Calls b on the held state once for each Unit the flow emits.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import c1.q
import kotlinx.coroutines.flow.FlowCollector

class ResetCollector(private val state: q) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        state.b()
    }
}
