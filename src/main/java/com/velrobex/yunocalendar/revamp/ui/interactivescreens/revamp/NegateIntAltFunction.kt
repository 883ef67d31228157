/*
 * Negates its Int argument; Int.MIN_VALUE overflows and maps to itself.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val NegateIntAltFunction: (Int) -> Int = { value: Int -> -value }
