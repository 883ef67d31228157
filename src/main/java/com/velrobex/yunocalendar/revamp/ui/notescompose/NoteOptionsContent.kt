/*
 * Renders the note options dialog for the note held in notesState, titled with its date in the
 * full localized style. Nothing is shown while the state is null.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import app.calendar.year.CalendarDateUtils
import app.cards.ActionDialog
import app.ui.home.UiText
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import com.velrobex.thailandcalendar.R

class NoteOptionsContent(
    private val notesState: State<CalendarNotes2?>,
    private val viewModel: NotesComposeViewModel,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibility: AnimatedVisibilityScope) {
        notesState.value?.let {
            val date = CalendarDateUtils.toLocalDate(it.calendar).format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL),
            )
            // The order of the action labels sets the index NoteOptionsAction receives: 0 for edit
            // and 1 for delete, so reordering them swaps the actions.
            ActionDialog.showActionDialog(
                title = UiText.DynamicString(date),
                actionLabels = listOf(
                    UiText.ResourceText(R.string.common_edit),
                    UiText.ResourceText(R.string.common_delete),
                ),
                onActionSelected = NoteOptionsAction(viewModel),
                onDismissRequest = DismissNotesOptionsAdapter(viewModel),
            )
        }
    }
}
