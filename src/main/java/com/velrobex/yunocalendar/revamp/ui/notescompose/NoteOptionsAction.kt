/*
 * Runs the option picked in the note options dialog against the currently selected note. Index 0
 * edits and index 1 deletes; any other index, or no selected note, does nothing.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import app.calendar.year.CalendarDateUtils
import app.notes3.AddEditNotesDialogUiData
import app.notes3.NotesRefreshLambda
import com.velrobex.thailandcalendar.R

class NoteOptionsAction(private val viewModel: NotesComposeViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        when (index) {
            0 -> {
                // Dismisses the options dialog, then opens the add/edit dialog prefilled with the
                // note's date and text.
                viewModel.selectedNote.value?.let {
                    viewModel.onDismissNotesOptionsDialog()
                    val calendarPicker = CalendarDateUtils.toLocalDate(it.calendar)
                    viewModel.addEditDialogState.value = AddEditNotesDialogUiData(
                        isAddEditNotesDialogVisible = true,
                        selectedLocalDate = calendarPicker,
                        notes = it.notes,
                    )
                }
            }
            1 -> {
                viewModel.selectedNote.value?.let {
                    viewModel.onDismissNotesOptionsDialog()
                    // Asks for confirmation first: the OK action hands the note to
                    // NotesRefreshLambda, and Cancel does nothing. With no attached view, no
                    // dialog appears.
                    viewModel.view?.showDialog(
                        title = viewModel.getString2(R.string.notes_delete),
                        message = viewModel.getString2(R.string.are_you_sure),
                        positiveButtonText = viewModel.getString2(android.R.string.ok),
                        negativeButtonText = viewModel.getString2(android.R.string.cancel),
                        positiveAction = NotesRefreshLambda(viewModel, it),
                        negativeAction = {},
                    )
                }
            }
        }
    }
}
