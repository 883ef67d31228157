/*
 * Adapts a (note, Int) callback to the three-argument item signature, discarding the String and
 * forwarding the note with the Int.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesOptionsClickAdapter(
    private val onItemClick: (CalendarNotes2, Int) -> Unit,
) : (CalendarNotes2, String, Int) -> Unit {
    override fun invoke(
        p1: CalendarNotes2,
        p2: String,
        p3: Int,
    ) {
        return onItemClick(p1, p3)
    }
}
