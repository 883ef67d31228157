/*
 * Cell selection callback that ignores the day and index it receives.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import app.calendar.view.CalendarDayInfo

object NoOpCellSelection : (CalendarDayInfo, Int) -> Unit {
    override fun invoke(dayInfo: CalendarDayInfo, index: Int) {
    }
}
