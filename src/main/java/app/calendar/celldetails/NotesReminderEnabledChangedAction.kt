/*
 * Runs one data-manager update as a suspend callable, passing the note's calendar, its notes value
 * and the enabled flag.
 */
package app.calendar.celldetails

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel

class NotesReminderEnabledChangedAction(
    private val viewModel: CalendarCellDetailsComposeViewModel,
    private val notes: CalendarNotes2,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        try {
            viewModel.dataManager.updateEventTitle(
                notes.calendar,
                notes.notes,
                enabled
            )
        } catch (e: Exception) {
            // A failure does not propagate; the view model's error handler receives it instead.
            viewModel.handleError(e)
        }
    }
}
