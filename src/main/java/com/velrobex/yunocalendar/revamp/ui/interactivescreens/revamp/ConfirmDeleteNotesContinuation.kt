/*
 * Runs the delete-note call for one CalendarNotes2 as a suspend step and records the outcome in
 * the view model's cell-detail flow as deleteNotesState.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.ErrorMessageMapper
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update

/**
 * Deletes the note of the notes' date, then marks deletion as loading.
 */
internal class ConfirmDeleteNotesContinuation(private val viewModel: Interactive2ViewModel, private val calendarNotes: CalendarNotes2) {
    suspend fun run() {
        try {
            viewModel.dataManager.deleteCalendarNote(calendarNotes.calendar)
            // The new value is copied from cellDetailRows.value, not from the update lambda's
            // argument, and only deleteNotesState changes.
            viewModel._cellDetailFlowRows.update {
                viewModel.cellDetailRows.value.copy(deleteNotesState = Interactive2UiState.LoadingState)
            }
        } catch (exception: Exception) {
            // Any Exception from the delete becomes an ErrorState whose text ErrorMessageMapper
            // builds.
            viewModel._cellDetailFlowRows.update {
                viewModel.cellDetailRows.value.copy(deleteNotesState = Interactive2UiState.ErrorState(ErrorMessageMapper.fromException(exception)))
            }
        }
    }
}
