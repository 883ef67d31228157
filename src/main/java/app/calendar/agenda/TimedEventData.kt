/*
 * Pairs a calendar event with its date key and preformatted time text.
 */
package app.calendar.agenda

import com.velrobex.calendar2u.data.model.NcCalendarEvent

data class TimedEventData(
    val dateKey: String,
    val ncCalendarEvent: NcCalendarEvent,
    val formattedTimeString: String,
)
