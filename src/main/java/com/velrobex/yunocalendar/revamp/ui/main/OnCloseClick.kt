/*
 * On click, calls onDataUpdateClicked on the home page view if one is set. It then runs
 * WebsiteClickCoroutine in the view model's scope.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OnCloseClick(
    private val viewModel: Main2ViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.homePageView?.onDataUpdateClicked()
        viewModel.viewModelScope.launch {
            WebsiteClickCoroutine(viewModel)
        }
        return Unit
    }
}
