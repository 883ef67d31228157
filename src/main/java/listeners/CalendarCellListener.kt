package listeners

import app.calendar.view.CalendarDayInfo

/** Told when a day cell of a month or long-weekend page is tapped, with the cell's position. */
interface CalendarCellListener {
    fun onCellClick(calendarCellItem: CalendarDayInfo, position: Int)
}
