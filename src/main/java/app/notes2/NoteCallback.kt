/*
 * Handles a tap on a note by passing the note's calendar to the navigator's showEndDate, but only
 * while isDateSet is false.
 */
package app.notes2

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NoteCallback(private val notesFragment: NotesFragment) :
    (CalendarNotes2, String, Int) -> Unit {
    override fun invoke(p1: CalendarNotes2, p2: String, p3: Int) {
        val notesViewModel = notesFragment.getNotesViewModel()


        // With no braces, this if guards only the navigator call below it.
        if(!notesViewModel.isDateSet)
        (notesViewModel.navigator as NotesView?)?.showEndDate(
            p1.calendar
        )
    }
}
