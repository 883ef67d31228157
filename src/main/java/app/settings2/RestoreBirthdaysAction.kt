/*
 * Restores birthdays from the CSV at path, then opens the theme picker. Errors hide loading and go
 * to handleError.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class RestoreBirthdaysAction (
    private val viewModel: SettingsViewModel,
    private val path: String?,
) {
    suspend operator fun invoke() {
        try {
            // A null path throws here, and the exception is caught below.
            viewModel.dataManager.restoreBirthdaysFromCsv(path!!)
            (viewModel.view as? SettingsView)?.openThemePicker()
        } catch (e: Exception) {
            (viewModel.view as? SettingsView)?.hideLoading()
            viewModel.handleError(e)
        }
    }
}
