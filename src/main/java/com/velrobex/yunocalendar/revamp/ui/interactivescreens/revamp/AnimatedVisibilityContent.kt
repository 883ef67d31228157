/*
 * Renders the calendar cell details dialog inside an AnimatedVisibility scope. The selected date
 * comes from uiState and visibility from toBeVisible. Notes add, edit and delete, the add-item
 * prompt and dismissal go to Interactive2ViewModel extension functions that update its cell-detail
 * state flow. Reminder, birthday, almanac, event, flight, add-event and permission clicks go to
 * lambdas passed in by the caller.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsDialog
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel

@Composable
fun AnimatedVisibilityScope.AnimatedCalendarCellDetailsDialog(
    viewModel: Interactive2ViewModel,
    toBeVisible: Boolean,
    callback: () -> Unit,
    onItemClick: (BirthdayEventData) -> Unit,
    dispatch: (String) -> Unit,
    onEntryClick: (TimedEventData) -> Unit,
    noteCallback: (String) -> Unit,
    textCallback: (String) -> Unit,
    cancelCallback: () -> Unit,
    uiState: State<CalendarCellDetailUiState>
) {
    // Parameter names don't match the slots they fill: noteCallback feeds onFindFlightClick,
    // textCallback feeds onAddCalendarEventClick and cancelCallback feeds
    // onRequestCalendarPermissionClick, so check this mapping before renaming or reordering
    // arguments.
    CalendarCellDetailsDialog(
        // Made from the route's data manager, as the route makes its own view model.
        model = androidx.lifecycle.viewmodel.compose.viewModel { CalendarCellDetailsComposeViewModel(viewModel.dataManager) },
        showDialog = toBeVisible,
        dateKey = uiState.value.selectedDate,
        onAddCalvoRioItemToCalendarClick = viewModel::onAddCalvoRioItemToCalendarClick,
        onAddEditCalendarNotes2 = viewModel::onAddEditCalendarCellNotesClick,
        onDeleteCalendarNotes2 = viewModel::onDeleteCalendarCellNotesClick,
        onReminderSettingsClick = callback,
        onBirthdayClick = onItemClick,
        onAlmanacClick = dispatch,
        onEventClick = onEntryClick,
        onFindFlightClick = noteCallback,
        onAddCalendarEventClick = textCallback,
        onRequestCalendarPermissionClick = cancelCallback,
        onDismissRequest = viewModel::onDismissCellDetail
    )
}
