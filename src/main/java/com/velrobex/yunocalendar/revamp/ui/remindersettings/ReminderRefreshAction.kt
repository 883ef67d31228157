/*
 * Callable that reloads the attached view's settings and then hides its progress indicator, doing
 * nothing without a view.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

internal class ReminderRefreshAction(
    private val viewModel: ReminderSettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.view?.reloadSettings()
        viewModel.view?.hideProgress()
    }
}
