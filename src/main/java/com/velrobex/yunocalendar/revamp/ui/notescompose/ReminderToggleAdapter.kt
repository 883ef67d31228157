/*
 * Toggles a note's reminder in the background when the note supports reminders, and otherwise
 * tells the user that reminders are not enabled.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.notes3.ReminderToggleCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.velrobex.thailandcalendar.R

class ReminderToggleAdapter(private val viewModel: NotesComposeViewModel) :
    (CalendarNotes2, String, Int, Boolean) -> Unit {
    override fun invoke(notes: CalendarNotes2, notesText: String, index: Int, isReminderOn: Boolean) {
        // If notes support reminder, toggle it.
        if (notes.isReminderFunctionSupported) {
            // The loading indicator is shown before the coroutine starts. The work runs in
            // viewModelScope, so it is cancelled if the view model is cleared.
            viewModel.view?.showLoading()
            viewModel.viewModelScope.launch {
                ReminderToggleCoroutine(viewModel, notes, isReminderOn)
            }
        } else {
            viewModel.view?.showMessageRes(
                R.string.pref_reminder_summary_not_enabled,
            )
        }
    }
}
