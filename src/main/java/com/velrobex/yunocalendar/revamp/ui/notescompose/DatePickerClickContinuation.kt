/*
 * Sends one Unit to datePickerClickEvents, suspending while it cannot be accepted.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

private suspend fun DatePickerClickContinuation(notesComposeViewModel: NotesComposeViewModel) {
    notesComposeViewModel.datePickerClickEvents.send(Unit)
}
