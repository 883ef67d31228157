/*
 * Wraps a no-argument lambda in a function object that runs it whenever invoked.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
