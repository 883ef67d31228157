/*
 * Identity mapping on Int: every input comes back as itself.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val IntIdentityFunction: (Int) -> Int = { value: Int -> value }
