package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.State
import app.notes3.AddEditNotesDialogUiData

/**
 * Auto open the date picker when the Add/Edit dialog is shown with blank notes.
 */
suspend fun AutoOpenDatePickerEffect(
    viewModel: NotesComposeViewModel,
    uiState: State<AddEditNotesDialogUiData?>,
) {
    uiState.unwrapNotesState().let {
        // Only a visible dialog with blank text opens the picker. Dialogs with existing text keep
        // their date.
        if (it.dialogVisible && it.notes.isBlank()) viewModel.onDatePickerClick()
    }
}
