/*
 * A previous-month click callback: month 1 wraps to (year - 1, 12), and any other month m gives
 * (year, m - 1).
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

class PreviousMonthAction(
    private val month: Int,
    private val onDateChange: (Int, Int) -> Unit,
    private val year: Int
) : () -> Unit {
    override fun invoke() {
        if(month == 1) {
            onDateChange(year - 1,12)
        } else {
            onDateChange(year, month - 1)
        }
    }
}
