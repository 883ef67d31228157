/*
 * Forwards a date-picker click to the view model's onDatePickerClick.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class DatePickerClickAdapter(private val viewModel: NotesComposeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onDatePickerClick()
    }
}
