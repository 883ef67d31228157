/*
 * Puts the given notes into the cell-detail state as AddEditNotesLoaded, opening the add/edit
 * notes step, while all other cell-detail fields are copied unchanged from cellDetailRows.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.update

internal fun Interactive2ViewModel.onAddEditCalendarCellNotesClick(calendarNotes2: CalendarNotes2) {
    _cellDetailFlowRows.update {
        cellDetailRows.value.copy(
            addEditNotesState = AddEditNotesState.AddEditNotesLoaded(
                data = calendarNotes2
            )
        )
    }
}
