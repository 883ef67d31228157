/*
 * Launches ContinueFlagReset in the view model's scope, so it is cancelled when the view model is
 * cleared.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnRefresh(
    private val viewModel: Main2ViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            ContinueFlagReset(viewModel)
        }
        return Unit
    }
}
