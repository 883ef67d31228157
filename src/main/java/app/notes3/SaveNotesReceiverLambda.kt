/*
 * Save handler that ignores its one argument. Unchanged text calls onCancel. Changed text is
 * combined with the loaded note's date key and reminder fields into a new CalendarNotes2 for
 * onSave.
 */
package app.notes3

import androidx.compose.runtime.MutableState
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.AddEditNotesState

class SaveNotesReceiverLambda(
    private val notesText: MutableState<String>,
    private val state: AddEditNotesState,
    private val onCancel: () -> Unit,
    private val onSave: (CalendarNotes2) -> Unit,
): (Any) -> Unit {
    override fun invoke(scope: Any) {
        // State must be AddEditNotesLoaded when invoked, or the cast throws.
        val data = (state as AddEditNotesState.AddEditNotesLoaded).data
        // Example: with loaded notes "a", editing to "a" cancels and "ab" saves.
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
