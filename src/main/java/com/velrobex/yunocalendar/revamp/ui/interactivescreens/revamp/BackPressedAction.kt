/*
 * Adapts the dispatcher's back handling to a plain no-argument callback, forwarding each
 * invocation.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.activity.OnBackPressedDispatcher

class BackPressedAction(
    private val dispatcher: OnBackPressedDispatcher,
) : () -> Unit {
    override fun invoke(): Unit {
        dispatcher.onBackPressed()
    }
}
