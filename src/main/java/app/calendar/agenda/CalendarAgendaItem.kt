/*
 * Models agenda list rows as a sealed hierarchy of header, note, birthday, event and festival
 * items, each with a string key. Items sort by that key read as an integer, then by a fixed
 * per-type rank, so a header comes before the other items that share its key.
 */
package app.calendar.agenda

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem

sealed class CalendarAgendaItem : Comparable<CalendarAgendaItem> {

    abstract fun key(): String

    fun sortOrder(): Int = when (this) {
        is Header -> 1
        is Note -> 2
        is Birthday -> 3
        is Event -> 4
        is Festival -> 5
    }

    /**
     * Combines the numeric key and the rank into one number, so key "12" gives 121 for a Header
     * and 122 for a Note; a non-numeric key counts as 0.
     */
    override fun compareTo(other: CalendarAgendaItem): Int {
        val thisOrder = (this.key().toIntOrNull() ?: 0) * 10 + this.sortOrder()
        val otherOrder = (other.key().toIntOrNull() ?: 0) * 10 + other.sortOrder()
        return thisOrder - otherOrder
    }

    data class Header(
        val key: String,
    ) : CalendarAgendaItem() {
        override fun key(): String = key
    }

    data class Event(
        val key: String,
        val data: TimedEventData,
    ) : CalendarAgendaItem() {
        override fun key(): String = key
    }

    data class Birthday(
        val key: String,
        val data: BirthdayEventData,
    ) : CalendarAgendaItem() {
        override fun key(): String = key
    }

    data class Festival(
        val key: String,
        val data: CalvoRioItem
    ) : CalendarAgendaItem() {
        override fun key(): String = key
    }

    data class Note(
        val key: String,
        val data: CalendarNotes2,
    ) : CalendarAgendaItem() {
        override fun key(): String = key
    }
}
