/*
 * Load outcome for the notes screen: idle, success carrying its screen data, or error with an
 * optional message.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import app.notes3.NotesScreenUiData

sealed interface NotesLoadState {
    object IdleState : NotesLoadState
    data class Success(val data: NotesScreenUiData) : NotesLoadState
    data class Error(val message: String? = null) : NotesLoadState
}
