/*
 * Composable content for the notes top bar: unless Compose lets it skip, it renders NotesTopBar
 * from the current search state and wires the back, search, exit-search, query and add-notes
 * actions to the view model.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class NotesScreenContent(
    private val onBackClick: () -> Unit,
    private val model: NotesComposeViewModel,
    private val changed: Int,
    private val uiState: State<SearchResultState>,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) != 2 || !p1.skipping) {
            // The last argument shifts the outer changed bits three places and keeps only the 0x70
            // bits, so a changed value of 6 becomes 48.
            NotesTopBar(
                uiState.value,
                onBackClick,
                { model.onSearchClick() },
                { model.onExitSearchClick() },
                { model.onSearch(it) },
                { model.onAddNotesClick() },
                p1,
                (changed shl 3) and 0x70,
            )
        } else {
            p1.skipToGroupEnd()
        }
    }
}
