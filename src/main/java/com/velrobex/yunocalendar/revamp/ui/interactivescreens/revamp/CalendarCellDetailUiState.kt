/*
 * Bundles the selected date with the add-item prompt, notes editor and note-deletion states; a new
 * instance starts hidden, with deletion in LoadingState.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

data class CalendarCellDetailUiState(
    val selectedDate: String? = null,
    val addCalvoRioItemToCalendarPromptState: AddCalvoRioItemPromptState = AddCalvoRioItemPromptState.AddCalvoRioItemHidden,
    val addEditNotesState: AddEditNotesState = AddEditNotesState.AddEditNotesHidden,
    val deleteNotesState: Interactive2UiState = Interactive2UiState.LoadingState
)
