/*
 * Updates the event area of the cell details for one day's event list. With events, it shows the
 * list and posts it. Without events, it hides the list and picks the button text from calendar
 * read permission.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.Manifest
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import permission.CalendarPermissions

class CalendarEventsDisplayAction(
    private val viewModel: CalendarCellDetailsViewModel,
    private val ncCalendarEvents: List<NcCalendarEvent>
) {
    operator fun invoke() {
        viewModel.addNotesVisible.set(true)
        if (ncCalendarEvents.isEmpty()) {
            // No events that day, do we have the permission?
            viewModel.addNotesVisible.set(true)
            if (CalendarPermissions.hasPermissions(
                    viewModel.dataManager.context,
                    arrayOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    )
                )
            ) {
                //No events, allow user to create event.
                viewModel.eventsText.set(viewModel.getString(R.string.add_event))
            } else {
                // Without permission, the text offers to show events instead of adding one.
                viewModel.eventsText.set(viewModel.getString(R.string.show_events))
            }
            viewModel.eventsVisible.set(false)
        } else {
            viewModel.addNotesVisible.set(true)
            viewModel.eventsVisible.set(true)
            // postValue hands the list to the main thread later, so this call can run off the main
            // thread.
            viewModel.calendarEventsLiveData.postValue(ncCalendarEvents)
            viewModel.eventsText.set(viewModel.getString(R.string.add_event))
        }
    }
}
