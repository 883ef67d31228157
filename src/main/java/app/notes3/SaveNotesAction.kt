/*
 * Save action for the notes editor. If the edited text equals the loaded note, it calls onCancel.
 * Otherwise it builds a new CalendarNotes2 from the edited text plus the loaded date key and
 * reminder fields, and passes it to onSave.
 */
package app.notes3

import androidx.compose.runtime.MutableState
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddEditNotesState

class SaveNotesAction(
    private val notesText: MutableState<String>,
    private val state: AddEditNotesState,
    private val onCancel: () -> Unit,
    private val onSave: (CalendarNotes2) -> Unit,
): () -> Unit {
    override fun invoke() {
        // State must be AddEditNotesLoaded when invoked, or the cast throws.
        val data = (state as AddEditNotesState.AddEditNotesLoaded).data
        if (data.notes == notesText.value) {
            onCancel()
        } else {
            val notes = data.let {
                CalendarNotes2(
                    dateKey = it.dateKey,
                    notes = notesText.value,
                    isReminderEnabled = it.isReminderEnabled,
                    latestReminderPossible = it.latestReminderPossible,
                    isReminderFunctionSupported = it.isReminderFunctionSupported,
                )
            }
            onSave(notes)
        }
    }
}
