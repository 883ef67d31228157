/*
 * Passes the language string unchanged to the data manager's setDefaultCalendar.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class SetLanguageAction(
    private val viewModel: SettingsViewModel,
    private val language: String,
) {
    suspend operator fun invoke() {
        viewModel.dataManager.setDefaultCalendar(language)
    }
}
