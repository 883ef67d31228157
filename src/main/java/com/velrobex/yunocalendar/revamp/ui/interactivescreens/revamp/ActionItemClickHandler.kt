/*
 * Turns a MainScreenActionItem into a click callback whose behavior depends on the item's type.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.model.MainScreenActionItem

class ActionItemClickHandler(
    private val item: MainScreenActionItem,
    private val onMonthSelected: (Int, Int, Boolean) -> Unit,
    private val onYearSelected: (Int, Boolean) -> Unit
) : (
    () -> Unit
) {
    override fun invoke() {
        when(item.type) {
            // The month is passed plus one, so a stored 0 arrives as 1. Type 2 passes false and
            // type 3 passes true, and any other type does nothing.
            1 -> onMonthSelected(item.year, item.month + 1, false)
            2 -> onYearSelected(item.year, false)
            3 -> onYearSelected(item.year, true)
        }
    }
}
