/*
 * A next-month click callback: month 12 wraps to (year + 1, 1), and any other month m gives (year,
 * m + 1).
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

class NextMonthAction(
    private val month: Int,
    private val onDateChange: (Int, Int) -> Unit,
    private val year: Int
) : () -> Unit {
    override fun invoke() {
        if(month == 12) {
            onDateChange(year + 1, 1)
        } else {
            onDateChange(year, month + 1)
        }
    }
}
