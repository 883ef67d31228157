/*
 * Wraps a lambda as a Function0, so invoking this object runs that lambda.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class ActionInvoker(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        return action()
    }
}
