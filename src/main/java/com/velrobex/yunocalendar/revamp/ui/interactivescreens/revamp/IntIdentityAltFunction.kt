/*
 * Returns its Int argument unchanged, for slots that expect an Int transform.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

val IntIdentityAltFunction: (Int) -> Int = { value: Int -> value }
