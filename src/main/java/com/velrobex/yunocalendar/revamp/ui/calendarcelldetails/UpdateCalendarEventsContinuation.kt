package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.Manifest
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R

internal fun CalendarCellDetailsViewModel.updateCalendarCellCalendarEvents(
    calendarEvents: List<NcCalendarEvent>
) {
    // addNotesVisible ends true on every path.
    addNotesVisible.value = true
    // An empty list hides the events and posts nothing, so calendarEventsLiveData keeps its last
    // value.
    if (calendarEvents.isEmpty()) {
        addNotesVisible.value = true
        eventsText.value = if (xk.a_2.h(
                dataManager.getContext(),
                arrayOf(
                    Manifest.permission.READ_CALENDAR
                )
            )
        ) {
            getStringRes(R.string.add_event)
        } else {
            getStringRes(R.string.show_events)
        }
        eventsVisible.value = false
    } else {
        addNotesVisible.value = true
        eventsVisible.value = true
        // postValue applies later, after the visibility change above takes effect.
        calendarEventsLiveData.postValue(calendarEvents)
        eventsText.value = getStringRes(R.string.add_event)
    }
}
