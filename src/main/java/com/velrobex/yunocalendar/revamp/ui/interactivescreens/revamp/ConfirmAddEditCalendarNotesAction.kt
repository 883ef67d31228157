/*
 * Confirms adding or editing notes. For a non-blank dateKey, it first sets the editor state back
 * to AddEditNotesIdle and then saves in a coroutine tied to the view model's lifetime.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun Interactive2ViewModel.onConfirmAddEditCalendarNotes(calendarNotes: CalendarNotes2) {
    // A blank dateKey does nothing, so the editor stays open.
    if (calendarNotes.dateKey.isNotBlank()) {
        _cellDetailFlowRows.update {
            cellDetailRows.value.copy(
                addEditNotesState = AddEditNotesState.AddEditNotesIdle
            )
        }
        viewModelScope.launch {
            ConfirmAddEditNotesCoroutine(calendarNotes, this@onConfirmAddEditCalendarNotes)
        }
    }

}
