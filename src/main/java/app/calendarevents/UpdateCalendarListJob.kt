/*
 * Waits 200 ms, finds today's separator in the list, then highlights it and, 100 ms later, scrolls
 * there.
 */
package app.calendarevents

import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel
import java.util.Date
import kotlinx.coroutines.delay

class UpdateCalendarListJob(val model: CalendarEventsViewModel) {
    suspend fun execute() {
        delay(200)
        val todaysPosition = model.findSeparatorPosition(Date())
        // Any negative position means no separator for today, so nothing is highlighted or
        // scrolled.
        if (todaysPosition <= -1) return
        (model.navigator as CalendarEventsView?)?.highlightPosition(todaysPosition)
        delay(100)
        (model.navigator as CalendarEventsView?)?.scrollToPosition(todaysPosition)
    }
}
