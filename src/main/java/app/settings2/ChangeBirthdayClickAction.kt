/*
 * Reads the first emitted account settings once and sets the view's theme index from the
 * calendar's first day of week, converted to Int.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.first

class ChangeBirthdayClickAction(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        // Returns without reading settings when the view is absent or not a SettingsView.
        val settingsView: SettingsView = viewModel.view as? SettingsView ?: return

        val firstElement = viewModel.dataManager.observeAccountSettings().first()
        val calendarFirstDayOfWeek = firstElement.calendarFirstDayOfWeek
        settingsView.setThemeIndex(calendarFirstDayOfWeek.toInt())
    }
}
