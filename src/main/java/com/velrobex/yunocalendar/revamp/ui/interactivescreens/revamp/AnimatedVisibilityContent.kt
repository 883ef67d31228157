package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import celldetails.CellEntry
import celldetails.CellItem
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsDialog

/**
 * Wraps CalendarCellDetailsDialog, wiring its notes and festival-day actions to the view model;
 * the other callbacks pass through unchanged.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedCalendarCellDetailsDialog(
    viewModel: Interactive2ViewModel,
    toBeVisible: Boolean,
    callback: () -> Unit,
    onItemClick: (CellItem) -> Unit,
    dispatch: (String) -> Unit,
    onEntryClick: (CellEntry) -> Unit,
    noteCallback: (String) -> Unit,
    textCallback: (String) -> Unit,
    cancelCallback: () -> Unit,
    uiState: State<Interactive2ScreenUiState>
) {
    // Reading uiState.value here ties recomposition to uiState, so a new dateKey reaches the
    // dialog.
    CalendarCellDetailsDialog(
        toBeVisible = toBeVisible,
        dateKey = uiState.value.dateKey,
        onAddCalvoRioItemToCalendarClick = viewModel::onAddCalvoRioItemToCalendarClick,
        onOpenAddEditNotesDialog = viewModel::onAddEditCalendarCellNotesClick,
        onDispatchDeleteNotes = viewModel::onDeleteCalendarCellNotesClick,
        callback = callback,
        onItemClick = onItemClick,
        dispatch = dispatch,
        onEntryClick = onEntryClick,
        noteCallback = noteCallback,
        textCallback = textCallback,
        cancelCallback = cancelCallback,
        setDialogState = viewModel::onCalendarCellDetailDialogDismiss
    )
}
