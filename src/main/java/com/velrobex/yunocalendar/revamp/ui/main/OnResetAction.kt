/*
 * Calls onResume4 on the home page view if one is set. It then launches SettingsClickContinuation
 * in the view model's scope.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnResetAction(
    private val viewModel: Main2ViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.homePageView?.onResume4()
        viewModel.viewModelScope.launch {
            SettingsClickContinuation(viewModel)
        }
        return Unit
    }
}
