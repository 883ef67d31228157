/*
 * Stores the theme string through the data manager's saveToken and does nothing else.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class SetThemeAction(
    private val viewModel: SettingsViewModel,
    private val theme: String,
) {

    suspend operator fun invoke() {
        viewModel.dataManager.saveToken(theme)
    }
}
