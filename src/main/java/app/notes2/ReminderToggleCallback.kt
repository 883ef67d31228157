/*
 * Handles a reminder switch change. For a note that supports reminders, it shows loading and runs
 * toggleReminder in viewModelScope with the new checked state. Otherwise it reports that reminders
 * are not enabled and makes no change.
 */
package app.notes2

import androidx.lifecycle.viewModelScope
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.launch

class ReminderToggleCallback(
    private val notesFragment: NotesFragment,
) : (CalendarNotes2, String, Int, Boolean) -> Unit {

    /**
     * Only the note and isChecked are used. The String and Int arguments are ignored.
     */
    override fun invoke(p1: CalendarNotes2, p2: String, p3: Int, isChecked: Boolean) {
        val notesViewModel = notesFragment.getNotesViewModel()
        when {
            p1.isReminderFunctionSupported -> {
                (notesViewModel.navigator as NotesView?)?.showLoading()
                // The toggle runs in viewModelScope, so it continues after the fragment's view is
                // gone and stops only when the view model is cleared.
                notesViewModel.viewModelScope.launch {
                    notesViewModel.toggleReminder(notesViewModel, p1, isChecked)
                }
            }

            else -> {
                // Show the error to the UI.
                (notesViewModel.navigator as NotesView?)?.showErrorMessage(messageId = R.string.pref_reminder_summary_not_enabled)
            }
        }
    }
}
