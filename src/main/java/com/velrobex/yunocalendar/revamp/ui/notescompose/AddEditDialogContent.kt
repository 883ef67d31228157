/*
 * Renders the add/edit note dialog as a composable lambda for an animated-visibility container. It
 * takes the text size from sizeState, reads the unwrapped dialog state, and passes callbacks that
 * each forward to NotesComposeViewModel. The dialog title is the selected date in the full
 * localized date style.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.notes3.AddEditNotesDialogUiData
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class AddEditDialogContent(
    private val viewModel: NotesComposeViewModel,
    private val modifier: Modifier,
    private val sizeState: MutableState<Int>,
    private val uiState: State<AddEditNotesDialogUiData?>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibility: AnimatedVisibilityScope) {
        NoteEditDialog(
            notesTextSize = sizeState.value.toFloat(),
            onSaveClick = SaveNoteClickAdapter(viewModel),
            onDismissDialog = DismissAddEditAdapter(viewModel),
            onDatePickClick = DatePickerClickAdapter(viewModel),
            dialogTitle = uiState.unwrapNotesState().selectedDate.format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.FULL,
                ),
            ),
            existingNotesText = uiState.unwrapNotesState().notes,
            modifier = modifier,
        )

        // Keyed on the visibility flag, so the auto-open check reruns only when the dialog is
        // shown or hidden, not on every recomposition; the picker opens only for a visible dialog
        // whose notes are blank.
        LaunchedEffect(uiState.unwrapNotesState().dialogVisible) {
            AutoOpenDatePickerEffect(viewModel, uiState)
        }
    }
}
