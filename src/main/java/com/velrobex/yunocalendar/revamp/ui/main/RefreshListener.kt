package com.velrobex.yunocalendar.revamp.ui.main

import androidx.lifecycle.viewModelScope
import base.refetchCalendarEvents
import dialog.DialogHelper
import kotlinx.coroutines.launch

class RefreshListener(private val viewModel: Main2ViewModel) : DialogHelper.Listener {
    override fun onConfirm() {
        // Runs in viewModelScope, so the refetch is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            refetchCalendarEvents(viewModel)
        }
    }

    override fun onDismiss(): Unit = Unit
}
