/*
 * Pushes the reminder flag for the view model's calendarNotes to the data manager and mirrors it
 * locally; calendarNotes must be non-null beforehand.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

/**
 * Try to set the reminder status, and refresh the UI.
 */
class SetNotesReminderAction(
    private val viewModel: CalendarCellDetailsViewModel,
    private val reminderEnabled: Boolean
) {
    suspend operator fun invoke() {
        try {
            viewModel.dataManager.updateEventTitle(
                viewModel.calendarNotes!!.calendar,
                viewModel.calendarNotes!!.notes,
                reminderEnabled
            )
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
        viewModel.view?.dismissLoading()
        // This runs even after a failed update, so the local notes and UI show the new flag
        // regardless.
        viewModel.calendarNotes = viewModel.calendarNotes!!.copy(isReminderEnabled = reminderEnabled)
        viewModel.updateCalendarNotesUi(viewModel.calendarNotes)
    }
}
