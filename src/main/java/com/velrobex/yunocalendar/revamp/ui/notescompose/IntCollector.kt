/*
 * Adapts a plain Int callback to a FlowCollector, calling it once per emitted value.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import kotlinx.coroutines.flow.FlowCollector

class IntCollector(
    private val callback: (Int) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = callback(value)
}
