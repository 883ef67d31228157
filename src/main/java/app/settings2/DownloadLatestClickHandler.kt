/*
 * Shows the loading indicator synchronously, then runs DownloadLatestDataAction in viewModelScope,
 * which cancels the work when the view model is cleared.
 */
package app.settings2

import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

class DownloadLatestClickHandler(
    private val viewModel: SettingsViewModel,
) : () -> Unit {

    override fun invoke() {
        (viewModel.view as? SettingsView)?.showLoading()
        viewModel.viewModelScope.launch {
            DownloadLatestDataAction(viewModel)()
        }
    }
}
