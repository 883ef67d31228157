package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.ErrorMessageMapper
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update

/**
 * Saves the notes' date as the selected date, then marks deletion as loading.
 */
internal class ConfirmDeleteNotesContinuation(private val viewModel: Interactive2ViewModel, private val calendarNotes: CalendarNotes2) {
    suspend fun run() {
        try {
            viewModel.dataManager.saveSelectedDate(calendarNotes.calendar)
            viewModel.cellDetailState.update {
                viewModel.cellDetailUiState.value.copy(deleteNotesState = Interactive2UiState.LoadingState)
            }
        } catch (exception: Exception) {
            viewModel.cellDetailState.update {
                viewModel.cellDetailUiState.value.copy(deleteNotesState = Interactive2UiState.ErrorState(ErrorMessageMapper.fromException(exception)))
            }
        }
    }
}
