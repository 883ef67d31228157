/*
 * Do-nothing handler for callbacks taking a pair of Int arguments.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val NoOpIntPairBetaAction: (Int, Int) -> Unit = { _: Int, _: Int -> }
