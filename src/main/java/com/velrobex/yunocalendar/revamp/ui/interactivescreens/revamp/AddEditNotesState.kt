/*
 * Models the add/edit notes panel as one of five states: hidden, idle, loading, loaded with a
 * CalendarNotes2, or an error carrying display text.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.ui.home.UiText
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

sealed interface AddEditNotesState {

    object AddEditNotesHidden : AddEditNotesState

    data class AddEditNotesError(val message: UiText) : AddEditNotesState

    data class AddEditNotesLoaded(val data: CalendarNotes2): AddEditNotesState

    object AddEditNotesLoading : AddEditNotesState

    object AddEditNotesIdle : AddEditNotesState
}
