/*
 * Clears the user session and the cached cell data, resets settings, then asks the view for a
 * sign-in prompt.
 */
package app.settings2

import com.velrobex.yunocalendar.data.localdata.CalCellData
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class DownloadLatestDataAction(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {

        try {

            viewModel.dataManager.clearUserSession()

            (viewModel.view as? SettingsView)?.hideLoading()

            CalCellData.clearCaches()

            viewModel.dataManager.resetSettings()

            (viewModel.view as? SettingsView)?.showSignInPrompt()
        } catch (e: Exception) {
            (viewModel.view as? SettingsView)?.hideLoading()
            // A failure at any step hides the loading indicator and reports the error. Steps that
            // already ran stay done.
            viewModel.handleError(e)
        }

    }


}
