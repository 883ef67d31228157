package app.notes2

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel
import java.util.Calendar

/**
 * Saves the note for the selected date, merging it with an existing note, then resets the input.
 */
suspend fun NotesViewModel.saveNotes(viewModel: NotesViewModel, newNote: String): Unit {
    try {
        val existingEvent = viewModel.dataManager.getCalendarNote(viewModel.selectedDate)

        // Identical text is not saved again, so repeating a save never duplicates the note.
        when {
            // No existing note — save with the default reminder setting
            existingEvent.notes.isNullOrBlank() -> {
                viewModel.dataManager.addHolidayEvent(
                    viewModel.selectedDate,
                    newNote,
                    (viewModel.dataManager.loadUserSettings() as ReminderSettingsPreferences).reminderForNotesEnabled
                )
            }
            // Texts are identical — nothing to do
            existingEvent.notes == newNote -> {}
            // Different texts — append to existing with a separator
            else -> {
                // Example: "gym" followed by "call" gives "gym | call", and the existing reminder
                // state is kept.
                val merged = "${existingEvent.notes} | $newNote"
                val maxLength = viewModel.dataManager.getContext().resources.getInteger(R.integer.note_char_limit)
                // Past the limit only the first maxLength characters stay, so the newest text is
                // cut first.
                val finalText = if (merged.length > maxLength) merged.substring(0, maxLength) else merged
                viewModel.dataManager.addHolidayEvent(
                    viewModel.selectedDate,
                    finalText,
                    existingEvent.isReminderEnabled
                )
            }
        }
    } catch (e: Exception) {
        viewModel.handleError(e)
        (viewModel.view as NotesView?)?.dismissLoading()
        return
    }

    (viewModel.view as NotesView?)?.dismissLoading()
    // These resets run only after a successful save, clearing the selected date and the typed note.
    viewModel.hideEmptyState()
    viewModel.selectedDate = Calendar.getInstance()
    viewModel.noteField.set("")
}
