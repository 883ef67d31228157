/*
 * Forwards all four item arguments (the note, String, Int and Boolean) unchanged and in the same
 * order to onItemChecked, adding no behaviour of its own.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NotesItemFourArgAdapter(
    private val onItemChecked: (CalendarNotes2, String, Int, Boolean) -> Unit,
) : (CalendarNotes2, String, Int, Boolean) -> Unit {
    override fun invoke(
        p1: CalendarNotes2,
        p2: String,
        p3: Int,
        p4: Boolean,
    ) {
        return onItemChecked(p1, p2, p3, p4)
    }
}
