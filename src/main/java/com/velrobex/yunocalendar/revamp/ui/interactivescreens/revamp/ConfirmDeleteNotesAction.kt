/*
 * Confirms a notes deletion. For a non-blank dateKey, it resets deleteNotesState to IdleState and
 * then runs ConfirmDeleteNotesContinuation in viewModelScope, which is cancelled when the view
 * model is cleared.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun Interactive2ViewModel.confirmDeleteNotes(calendarNotes: CalendarNotes2) {
    if (calendarNotes.dateKey.isNotBlank()) {
        _cellDetailFlowRows.update {
            cellDetailRows.value.copy(
                deleteNotesState = Interactive2UiState.IdleState
            )
        }
        viewModelScope.launch {
            ConfirmDeleteNotesContinuation(this@confirmDeleteNotes, calendarNotes).run()
        }
    }
}
