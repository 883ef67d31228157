package com.velrobex.yunocalendar.revamp.ui.notescompose

import app.notes3.NotesScreenScrollableTabRowUiData
import app.notes3.NotesScreenUiData

/** The notes pages, loading until the first data arrives. */
sealed interface NotesScreenUiState {
    object Loading : NotesScreenUiState
    data class Success(val data: NotesScreenUiData) : NotesScreenUiState
}

/** The year tabs, loading until the years are known. */
sealed interface NotesScreenTabRowUiState {
    object Loading : NotesScreenTabRowUiState
    data class Success(val data: NotesScreenScrollableTabRowUiData) : NotesScreenTabRowUiState
}

/** The top bar: the search text and whether search is open. */
sealed interface NotesScreenTopBarUiState {
    object Loading : NotesScreenTopBarUiState
    data class Success(val searchQuery: String, val isSearchMode: Boolean) : NotesScreenTopBarUiState
}
