/*
 * Callable that asks the view model's attached view, if any, to finish.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

internal class DismissAction(
    private val viewModel: ReminderSettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.view?.finishSafely()
    }
}
