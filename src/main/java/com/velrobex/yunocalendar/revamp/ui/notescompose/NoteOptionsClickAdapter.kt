/*
 * Stores the note whose options were requested as the selected note, then makes the note options
 * dialog visible.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class NoteOptionsClickAdapter(private val viewModel: NotesComposeViewModel) :
    (CalendarNotes2, Int) -> Unit {
    override fun invoke(notes: CalendarNotes2, index: Int) {
        viewModel.selectedNoteState.value = notes
        viewModel.isNotesOptionsVisible.value = true
    }
}
