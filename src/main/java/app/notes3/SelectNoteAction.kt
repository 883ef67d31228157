/*
 * Holds one note and passes that same note to onSelect on every invoke.
 */
package app.notes3

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class SelectNoteAction(
    private val onSelect: (CalendarNotes2) -> Unit,
    private val note: CalendarNotes2,
) {
    operator fun invoke() {
        onSelect(note)
    }
}
