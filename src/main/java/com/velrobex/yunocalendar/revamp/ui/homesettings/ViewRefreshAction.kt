/*
 * Back-button click: calls finishSafely on the attached view, or nothing if unset.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

internal class ViewRefreshAction(
    private val viewModel: HomeSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.view?.finishSafely()
    }
}
