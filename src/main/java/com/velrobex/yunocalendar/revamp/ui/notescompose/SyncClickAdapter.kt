/*
 * Shows the loading indicator, then starts sync in viewModelScope. Without an attached view, the
 * sync still runs but no indicator appears.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import app.notes3.SyncClickCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SyncClickAdapter(private val viewModel: NotesComposeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.view?.showLoading()
        viewModel.viewModelScope.launch {
            SyncClickCoroutine(viewModel)
        }
    }
}
