/*
 * A shared (Int) -> Unit callback that discards its argument.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // no-op
    }
}
