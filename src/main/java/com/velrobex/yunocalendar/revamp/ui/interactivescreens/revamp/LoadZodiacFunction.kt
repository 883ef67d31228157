/*
 * A click callback that sets the view model's Chinese zodiac shown flow to true and then sets zoom
 * to DISABLED.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.interactive.ZoomState
import kotlinx.coroutines.flow.update

class LoadZodiacFunction(
    private val viewModel: Interactive2ViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel._chineseZodiacShownFlowRow.update {
            true
        }
        viewModel._zoomFlowRows.update {
            ZoomState.DISABLED
        }
    }
}
