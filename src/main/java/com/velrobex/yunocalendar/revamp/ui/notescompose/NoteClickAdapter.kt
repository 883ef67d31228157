/*
 * Opens the calendar at a tapped note's date.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar

class NoteClickAdapter(private val viewModel: NotesComposeViewModel) :
    (CalendarNotes2, Int) -> Unit {
    override fun invoke(notes: CalendarNotes2, index: Int) {
        // Navigates only when the note's year is among pageYears; for example, a 2031 note with no
        // 2031 page is ignored.
        if (viewModel.pageYears.value.contains(notes.calendar[Calendar.YEAR])) {
            viewModel.navigator.navigateToCalendar(notes.calendar)
        }
    }
}
