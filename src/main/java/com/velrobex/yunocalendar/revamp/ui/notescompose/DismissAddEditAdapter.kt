/*
 * Forwards dismissal of the add/edit note dialog to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class DismissAddEditAdapter(private val viewModel: NotesComposeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onDismissAddEditNotesDialog()
    }
}
