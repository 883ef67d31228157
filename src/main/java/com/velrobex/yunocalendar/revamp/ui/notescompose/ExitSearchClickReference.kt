/*
 * Leaves search mode by setting isSearching to false, whatever it held before.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import kotlinx.coroutines.flow.update

private inline fun ExitSearchClickReference(viewModel: NotesComposeViewModel) {
    viewModel.isSearching.update {
        false
    }
}
