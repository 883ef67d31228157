/*
 * Saves the text from the add/edit dialog in one of three ways: update the selected note in place,
 * move it to a newly picked date, or create a new note when none is selected. Blank text is
 * ignored.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import app.notes3.DeleteNoteCoroutine
import app.notes3.SaveNoteCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter

class SaveNoteClickAdapter(private val viewModel: NotesComposeViewModel) : (String) -> Unit {
    /**
     * App user click on save button on Edit or Add notes dialog.
     * If new notes text is blank, then can't save because nothing to save.
     * @param notesText The new text of this note.
     */
    override fun invoke(notesText: String) {
        if (notesText.isBlank()) {
            return
        }
        var foundSelectedNote = false
        viewModel.selectedNote.value?.let { selectedNote ->
            foundSelectedNote = true
            val view = viewModel.view
            val picker = viewModel.addEditNotesDialogUiData.value.selectedLocalDate
            val calendarPickerDate = picker.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            // Dates are compared as yyyyMMdd strings; for example, a picked 5 March 2024 gives
            // 20240305. If that equals the note's dateKey, the text is saved in place. Otherwise a
            // new note is saved and the old note is deleted by its original calendar.
            if (calendarPickerDate == selectedNote.dateKey) {
                if (notesText.isNotBlank()) {
                    view?.hideKeyboard()
                    view?.showLoading()
                    viewModel.dialogDateKeyState.value = calendarPickerDate
                    viewModel.viewModelScope.launch {
                        SaveNoteCoroutine(viewModel, notesText, selectedNote)
                    }
                }
            } else {
                viewModel.saveNewNote(notesText)
                val calendar = selectedNote.calendar
                view?.showLoading()
                viewModel.viewModelScope.launch {
                    DeleteNoteCoroutine(viewModel, calendar)()
                }
            }
            viewModel.selectedNoteState.value = null
        }
        // Set only inside the let, so this fallback runs only when no note was selected.
        if (!foundSelectedNote) {
            viewModel.saveNewNote(notesText)
        }
    }
}
