package app.notes

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel
import java.util.Calendar

/** Save of an edited note that stays on its day: the new text replaces the old, the reminder flag is kept. */
class SaveNotesCoroutine(
    private val viewModel: MainNotesViewModel,
    private val text: String,
    private val note: CalendarNotes2,
) {
    suspend operator fun invoke() {
        try {
            viewModel.dataManager.addHolidayEvent(note.calendar, text, note.isReminderEnabled)
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
        viewModel.view?.dismissLoading()
        viewModel.setEditMode(false)
        viewModel.noteText.set("")
    }
}

/** Deletes the note of one day. */
class DeleteNoteCoroutine(private val viewModel: MainNotesViewModel, private val calendar: Calendar) {
    suspend operator fun invoke() {
        try {
            viewModel.dataManager.deleteCalendarNote(calendar)
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
        viewModel.view?.dismissLoading()
    }
}

/** Opens the date picker on the day of the note being written. */
class AddNotesDateChangeCoroutine(private val viewModel: MainNotesViewModel) {
    suspend operator fun invoke() {
        viewModel.view?.showNoteDate(viewModel.selectedDate.firstDayOfWeek, viewModel.selectedDate)
    }
}
