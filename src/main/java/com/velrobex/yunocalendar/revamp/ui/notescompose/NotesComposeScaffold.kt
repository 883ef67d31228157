/*
 * Returns the content lambda that a scaffold calls with its inner padding; it does not draw
 * anything itself. The caller passes the state holders in without reading them, and the lambda
 * reads their values, so a change to any of them recomposes this content. Every NotesScreenLayout
 * callback except back and upgrade is an adapter object built from the same view model. Surface
 * places its children in a box, so the two overlays, which come after the layout, are painted over
 * it.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.thailandcalendar.R
import app.notes3.AddEditNotesDialogUiData

/**
 * Scaffold content of the notes screen: a background surface holding the notes layout,
 * followed by two animated overlays.
 */
internal fun notesComposeScaffold(
    viewModel: NotesComposeViewModel,
    onNavigateBack: () -> Unit,
    onDismiss: () -> Unit,
    uiState: State<NotesUiState>,
    dialogState: State<NotesLoadState>,
    notesState: State<AddEditNotesDialogUiData>,
    modifier: Modifier,
    scrollPosition: MutableState<Int>,
    isLoading: State<Boolean>,
    calendarNotes: State<CalendarNotes2>,
): @Composable (PaddingValues) -> Unit =
    { innerPadding ->
        Surface(
            modifier = Modifier.padding(innerPadding),
            color = colorResource(R.color.background),
        ) {
            // uiState and dialogState are unwrapped here, while onUpgradeClick reuses the caller's
            // dismiss callback instead of a view model adapter.
            NotesScreenLayout(
                uiState = uiState.value,
                dialogState = dialogState.value,
                onYearClick = YearClickAdapter(viewModel),
                onPageChanged = PageScrollAdapter(viewModel),
                onBackClick = onNavigateBack,
                onNoteClick = NoteClickAdapter(viewModel),
                onNoteOptionsClick = NoteOptionsClickAdapter(viewModel),
                onReminderToggle = ReminderToggleAdapter(viewModel),
                onSyncClick =
                    SyncClickAdapter(
                        viewModel,
                    ),
                onUpgradeClick = onDismiss,
            )
            // Shown while the dialog data reports isShown. AddEditDialogContent returns a function
            // of the AnimatedVisibilityScope, and it is applied straight away with this, so it
            // runs inside the animated block. The caller's scrollPosition state is passed on as
            // sizeState.
            AnimatedVisibility(visible = notesState.value.isShown) {
                AddEditDialogContent(
                    viewModel = viewModel,
                    modifier = modifier,
                    sizeState = scrollPosition,
                    uiState = notesState,
                )(this)
            }
            // This overlay is tied to isLoading, not to calendarNotes. The notes are passed as a
            // State holder rather than as its current value.
            AnimatedVisibility(visible = isLoading.value) {
                NoteOptionsContent(
                    notesState = calendarNotes,
                    viewModel = viewModel,
                )(this)
            }
        }
    }
