/*
 * Launches regionLabelClick on viewModelScope, so invoke returns at once and the coroutine is
 * cancelled when the view model is cleared.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.lifecycle.viewModelScope
import app.main.continuation.regionLabelClick
import kotlinx.coroutines.launch

internal class LoadDataAction(private val viewModel: Main2ViewModel): Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.regionLabelClick() }
    }

}
