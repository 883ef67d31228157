/*
 * Lists the calls a calendar events screen takes: week start, scrolling, highlighting, loading
 * state, refresh and opening an event; error display comes from ErrorView.
 */
package app.calendarevents

import app.ui.base.ErrorView
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.util.Date
import java.util.Locale

interface CalendarEventsView : ErrorView{
    fun setFirstDayOfWeek(firstDayOfWeek: Int, locale: Locale)
    fun scrollToDate(date: Date)
    fun highlightPosition(position: Int)
    fun showLoading2()
    fun hideLoading()
    fun scrollToPosition(positionToScroll: Int)
    fun refreshEvents()
    fun openEvent(event: NcCalendarEvent)

}
