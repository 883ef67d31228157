/*
 * Handles a change of a reminder toggle for the view model's calendar notes. With no notes it does
 * nothing. A request to enable that the notes' date rules out is refused and the toggle is reset;
 * otherwise loading is shown and SetNotesReminderAction runs in viewModelScope with the new value.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.launch

internal class NotesReminderCheckedCallback(private val viewModel: CalendarCellDetailsViewModel) : androidx.databinding.Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
        sender: androidx.databinding.Observable,
        propertyId: Int,
    ) {
        val enabled = (sender as ObservableBoolean).get()

        val notes = viewModel.calendarNotes
        if(notes != null) {
            // Enabling is refused unless the notes' calendar is strictly after
            // latestReminderPossible, so equal times count as too early.
            if(enabled && !notes.calendar.after(viewModel.calendarNotes!!.latestReminderPossible)) {
                if(viewModel.reminderNoteVisible.get()) (viewModel.view as CalendarCellDetailsView?)?.showAlertDialog(viewModel.getString(R.string.pref_reminder_notes), viewModel.getString(R.string.error_occurred), null)
                viewModel.reminderEnabled.set(false)
                return
            }
            (viewModel.view as CalendarCellDetailsView?)?.showLoading()
            viewModel.viewModelScope.launch { SetNotesReminderAction(viewModel, enabled)() }
        }
    }
}
