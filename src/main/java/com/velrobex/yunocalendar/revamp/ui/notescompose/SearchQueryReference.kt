/*
 * Replaces searchQuery with the given string and ignores the previous value, so an empty string is
 * stored as is.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import kotlinx.coroutines.flow.update

private inline fun SearchQueryReference(
    viewModel: NotesComposeViewModel,
    query: String,
) {
    viewModel.searchQuery.update {
        query
    }
}
