/*
 * Opens the add/edit notes dialog with empty text to edit, keeping the dialog's date but setting
 * its year to the selected year.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import kotlinx.coroutines.flow.update

private inline fun AddNotesClickReference(notesComposeViewModel: NotesComposeViewModel) {
    notesComposeViewModel.mutableAddEditNotesDialogUiData.update {
        // The copy is built from addEditNotesDialogUiData's current value, not from the update
        // lambda's argument.
        notesComposeViewModel.addEditNotesDialogUiData.value.copy(
            isOpened = true,
            date =
                notesComposeViewModel.addEditNotesDialogUiData.value.date.withYear(
                    notesComposeViewModel.selectedYear.value.toInt(),
                ),
            stringToEdit = "",
        )
    }
}
