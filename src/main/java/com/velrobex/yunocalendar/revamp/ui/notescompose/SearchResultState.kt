/*
 * Search state: idle, success holding the query and whether search mode is on, or error with an
 * optional message.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

sealed interface SearchResultState {
    object IdleState : SearchResultState
    data class Success(
        val searchQuery: String,
        val isSearchMode: Boolean,
    ) : SearchResultState
    data class Error(val message: String? = null) : SearchResultState
}
