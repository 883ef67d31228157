/*
 * Sums the notes' hash codes into one Int, and an empty list yields 0.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

internal object NotesHashSum : (List<CalendarNotesRoom>) -> Int {
    override fun invoke(notes: List<CalendarNotesRoom>): Int {
        return notes.sumOf { it.hashCode() }
    }

}
