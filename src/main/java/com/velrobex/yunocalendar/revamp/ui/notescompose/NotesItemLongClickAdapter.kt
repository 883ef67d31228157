/*
 * Adapts a (note, Int) long-click callback to the three-argument item signature by dropping the
 * middle String and passing the note and Int.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesItemLongClickAdapter(
    private val onItemLongClick: (CalendarNotes2, Int) -> Unit,
) : (CalendarNotes2, String, Int) -> Unit {
    override fun invoke(
        p1: CalendarNotes2,
        p2: String,
        p3: Int,
    ) {
        return onItemLongClick(p1, p3)
    }
}
