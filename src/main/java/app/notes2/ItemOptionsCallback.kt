/*
 * Handles a note's options tap by calling the navigator's showNoteDelete with the position and the
 * note. The String argument is unused, and a null navigator makes the call a no-op.
 */
package app.notes2

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class ItemOptionsCallback(private val notesFragment: NotesFragment) :
    (CalendarNotes2, String, Int) -> Unit {
    override fun invoke(p1: CalendarNotes2, p2: String, p3: Int) {
        val notesViewModel = notesFragment.getNotesViewModel()
        (notesViewModel.navigator as NotesView?)?.showNoteDelete(
            p3, p1
        )
    }
}
