/*
 * Enters search mode by setting isSearching to true, whatever it held before.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import kotlinx.coroutines.flow.update

private inline fun SearchClickReference(viewModel: NotesComposeViewModel) {
    viewModel.isSearching.update {
        true
    }
}
