package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.UiText
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

/**
 * State of the add/edit notes sheet. CalendarCellDetailUiState starts it as Hidden.
 */
sealed interface AddEditNotesState {

    object AddEditNotesHidden : AddEditNotesState

    data class Error(val message: UiText) : AddEditNotesState

    data class Loaded(val data: CalendarNotes2): AddEditNotesState

    object AddEditNotesIdle : AddEditNotesState
}
