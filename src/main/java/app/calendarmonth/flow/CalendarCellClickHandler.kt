/*
 * Passes a tapped day and its integer to the fragment's cell listener; nothing happens while none
 * is set.
 */
package app.calendarmonth.flow

import app.calendar.view.CalendarDayInfo

class CalendarCellClickHandler(
    private val fragment: CalendarMonthFragment
) : (CalendarDayInfo, Int) -> Unit{
    override fun invoke(
        calendarCellItem: CalendarDayInfo,
        onsuccess: Int
    ) {
        fragment.cellClickListener?.onCellClick(calendarCellItem, onsuccess)
    }
}
