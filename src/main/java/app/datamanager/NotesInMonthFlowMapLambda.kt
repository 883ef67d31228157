/*
 * Drops the keys of the per-day notes map and keeps its values in the map's iteration order.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

internal fun DataManagerImpl.notesInMonthFlowMap(notes: Map<*, CalendarNotes2>): Collection<CalendarNotes2> {
    return notes.map { it.value }
}
