/*
 * Two-Int callback that discards both arguments and has no effect.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val NoOpIntPairAction: (Int, Int) -> Unit = { _: Int, _: Int -> }
