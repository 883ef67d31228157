/*
 * Converts each cache event into timed event data with toYunoEvent and the data manager's context,
 * keeping the input order and size.
 */
package app.datamanager

import app.calendar.agenda.TimedEventData
import app.calendar.agenda.toYunoEvent
import com.velrobex.calendar2u.data.model.NcCalendarEvent

internal class EventMonthMapper(private val dataManager: DataManagerImpl) :
    suspend (List<NcCalendarEvent>) -> List<TimedEventData> {
    override suspend fun invoke(events: List<NcCalendarEvent>): List<TimedEventData> =
        events.map { event -> event.toYunoEvent(dataManager.context) }
}
