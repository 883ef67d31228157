/*
 * Routes event list clicks to the view model: a click opens the event, an action refetches events.
 */
package app.calendarevents

import app.ui.calendarevents.NcCalendarEventItem
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsActivity

class CalendarEventsListener(val activity: CalendarEventsActivity) : NcCalendarEventItem.OnEventClickListener{
    /**
     * A null navigator makes the click do nothing, through the safe call.
     */
    override fun onEventClick(position: Int, item: NcCalendarEvent) {
        (activity.calendarEventsViewModel.navigator as CalendarEventsView?)?.openEvent(item)
    }

    override fun onAction() {
        activity.calendarEventsViewModel.refetchNcCalendarEvents()
    }


}
