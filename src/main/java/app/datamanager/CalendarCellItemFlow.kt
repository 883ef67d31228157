/*
 * Builds the display record for one calendar day: the cell comes from the data manager for the
 * held Calendar, and the passed notes, birthdays and events are attached to it.
 */
package app.datamanager

import app.calendar.agenda.BirthdayEventData
import app.calendar.view.CalendarDayInfo
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar

internal class CalendarCellItemFlow(
    private val dataManager: DataManagerImpl,
    private val calendar: Calendar,
) : suspend (CalendarNotes2, List<BirthdayEventData>, List<NcCalendarEvent>) -> CalendarDayInfo {
    override suspend fun invoke(
        notesData: CalendarNotes2,
        birthdaysData: List<BirthdayEventData>,
        eventList: List<NcCalendarEvent>,
    ): CalendarDayInfo = CalendarDayInfo(
        cell = dataManager.getCalCell(calendar),
    ).apply {
        // The note record is reduced by sanitizeNotes to the text stored as lunarText; the cell is
        // computed before any of these fields is set.
        lunarText = dataManager.sanitizeNotes(notesData)
        birthdays = birthdaysData
        events = eventList
    }
}
