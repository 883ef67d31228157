/*
 * Marks notes as pending deletion by storing them in deleteNotesState as LoadedState;
 * confirmDeleteNotes later sets that state back to IdleState.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update

internal fun Interactive2ViewModel.onDeleteCalendarCellNotesClick(calendarNotes2: CalendarNotes2) {
    _cellDetailFlowRows.update {
        cellDetailRows.value.copy(
            deleteNotesState = Interactive2UiState.LoadedState(
                data = calendarNotes2
            )
        )
    }

}
