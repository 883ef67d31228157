package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.ui.home.ErrorMessageMapper
import kotlinx.coroutines.flow.update

suspend fun ConfirmAddEditNotesCoroutine(notes: CalendarNotes2, viewModel: Interactive2ViewModel) {
    try {
        // Blank notes (empty or whitespace only) delete the note of the date. Otherwise the note
        // is stored as an event with its reminder flag.
        if (notes.notes.isBlank())
            viewModel.dataManager.deleteCalendarNote(notes.calendar)
        else {
            viewModel.dataManager.addHolidayEvent(
                notes.calendar,
                notes.notes,
                notes.isReminderEnabled
            )
        }

        // Hide add edit notes state after changes.
        viewModel._cellDetailFlowRows.update {
            viewModel.cellDetailRows.value.copy(
                addEditNotesState = AddEditNotesState.AddEditNotesHidden
            )
        }
    } catch (e: Exception) {
        viewModel._cellDetailFlowRows.update {
            viewModel.cellDetailRows.value.copy(
                addEditNotesState = AddEditNotesState.AddEditNotesError(
                    ErrorMessageMapper.fromException(e)
                )
            )
        }
    }
}
