package app.ui.calendarevents

import com.velrobex.calendar2u.data.model.NcCalendarEvent

/**
 * Encapsulates the different objects that we want to show in a list.
 */
sealed class NcCalendarListItem {
    /**
     * A new subclass gets view type 1 and fails the Separator cast.
     */
    data class Event(val ncCalendarEvent: NcCalendarEvent) :
        NcCalendarListItem()

    data class Separator(val title: String) : NcCalendarListItem()
}
