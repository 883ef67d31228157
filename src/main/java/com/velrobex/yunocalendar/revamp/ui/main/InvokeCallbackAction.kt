/*
 * Wraps a no-argument callback so that each invocation runs the wrapped action once.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda

internal class InvokeCallbackAction(private val action: Function0<Unit>): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }

}
