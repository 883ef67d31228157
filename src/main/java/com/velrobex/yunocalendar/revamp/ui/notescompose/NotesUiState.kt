/*
 * Models the notes screen as loading, as success holding the pages data, or as an error whose
 * message defaults to null.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import uidata.NotesPagesData

sealed interface NotesUiState {
    object LoadingState : NotesUiState

    data class Success(
        val data: NotesPagesData,
    ) : NotesUiState

    data class Error(
        val message: String? = null,
    ) : NotesUiState
}
