/*
 * Passes the data of a LoadedState selection to onSelect; any other state makes the cast throw
 * ClassCastException before onSelect runs.
 */
package app.notes3

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2UiState

class NoteItemClickAction(
    private val selection: Interactive2UiState,
    private val onSelect: (CalendarNotes2) -> Unit,
) {
    operator fun invoke() {
        onSelect((selection as Interactive2UiState.LoadedState).data)
    }
}
