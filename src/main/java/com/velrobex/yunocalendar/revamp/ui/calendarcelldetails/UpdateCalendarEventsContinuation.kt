/*
 * Updates the events section from a day's calendar events. An empty list hides the section and
 * picks the button text by READ_CALENDAR permission; a non-empty list shows the section and posts
 * the events.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.Manifest
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import permission.CalendarPermissions

internal fun CalendarCellDetailsViewModel.updateCalendarCellCalendarEvents(
    calendarEvents: List<NcCalendarEvent>
) {
    // addNotesVisible ends up true on every path.
    addNotesVisible.set(true)
    if (calendarEvents.isEmpty()) {
        addNotesVisible.set(true)
        // For example, an empty list without READ_CALENDAR gives the show_events text, and with it
        // the add_event text.
        eventsText.set(if (CalendarPermissions.hasPermissions(
                dataManager.getContext(),
                arrayOf(
                    Manifest.permission.READ_CALENDAR
                )
            )
        ) {
            getStringRes(R.string.add_event)
        } else {
            getStringRes(R.string.show_events)
        })
        eventsVisible.set(false)
    } else {
        addNotesVisible.set(true)
        eventsVisible.set(true)
        calendarEventsLiveData.postValue(calendarEvents)
        eventsText.set(getStringRes(R.string.add_event))
    }
}
