/*
 * Cell action callback that ignores the day and position it receives.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import app.calendar.view.CalendarDayInfo

object NoOpCellAction : (CalendarDayInfo, Int) -> Unit {
    override fun invoke(item: CalendarDayInfo, index: Int) {
    }
}
