/*
 * Merges notes, birthdays, timed events and holidays into one list of agenda items keyed by a
 * yyyyMMdd date string, sorts it, and groups it by key so each date maps to its items. Notes and
 * timed events bring their own dateKey, while keys for birthdays and holidays are built here from
 * year, month and day fields.
 */
package app.datamanager

import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.CalendarAgendaItem
import app.calendar.agenda.TimedEventData
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

internal class EventListMapCombiner : suspend (
    List<CalendarNotes2>,
    List<BirthdayEventData>,
    List<TimedEventData>,
    List<CalvoRioItem>,
) -> Map<String, List<CalendarAgendaItem>> {
    override suspend fun invoke(
        notesList: List<CalendarNotes2>,
        eventList: List<BirthdayEventData>,
        settingsList: List<TimedEventData>,
        holidayList: List<CalvoRioItem>,
    ): Map<String, List<CalendarAgendaItem>> {
        val combinedEvents = mutableListOf<CalendarAgendaItem>()
        combinedEvents += notesList.map { item ->
            CalendarAgendaItem.Note(
                key = item.dateKey,
                data = item,
            )
        }
        combinedEvents += eventList.map { item ->
            // Birthday date key as yyyyMMdd
            val dateKey = "${item.displayYear}${if (item.displayMonth < 10) "0${item.displayMonth}" else "${item.displayMonth}"}${if (item.displayDay < 10) "0${item.displayDay}" else "${item.displayDay}"}"
            CalendarAgendaItem.Birthday(
                key = (dateKey),
                data = item,
            )
        }
        combinedEvents += settingsList.map { item ->
            CalendarAgendaItem.Event(
                key = item.dateKey,
                data = item,
            )
        }
        combinedEvents += holidayList.map { item ->
            val dateKey = "${item.year}${if (item.month < 10) "0${item.month}" else "${item.month}"}${if (item.day < 10) "0${item.day}" else "${item.day}"}"
            CalendarAgendaItem.Festival(
                key = (dateKey),
                data = item,
            )
        }
        // Sorting uses the items' natural order; groupBy keeps that order within each list and
        // orders the keys by first appearance.
        return combinedEvents.sorted()
            .groupBy(CalendarAgendaItem::key)
    }
}
