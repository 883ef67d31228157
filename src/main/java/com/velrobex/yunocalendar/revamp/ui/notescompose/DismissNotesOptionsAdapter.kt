/*
 * Forwards dismissal of the note options dialog to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class DismissNotesOptionsAdapter(
    private val viewModel: NotesComposeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismissNotesOptionsDialog()
    }
}
