/*
 * Forwards each invoke to the wrapped action and adds no behaviour.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class UnitCallbackWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
