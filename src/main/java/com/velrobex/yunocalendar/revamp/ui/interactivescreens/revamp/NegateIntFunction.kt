/*
 * Returns the sign-flipped argument, so 5 becomes -5 and -3 becomes 3.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val NegateIntFunction: (Int) -> Int = { value: Int -> -value }
