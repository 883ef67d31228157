/*
 * Fills the settings screen's language label, theme name and calendar data summary, then publishes
 * the result as SettingsUiState.Success. The data status comes from the stored data label event by
 * comparing the available and current data versions. An empty current version is compared as the
 * default version string instead.
 */
package app.settings2

import android.text.TextUtils
import app.theme.ThemeManager
import com.google.android.gms.internal.ads.se0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenCalendarDataLabelEvent
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsUiState
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.update
import java.util.Locale

class DisplayContentAction(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        var version: String = viewModel.dataManager.languageCode

        // Check empty
        if (TextUtils.isEmpty(version)) {
            // An empty stored language code falls back to the device locale's language, so the
            // label lookup always gets a code.
            version = Locale.getDefault().language
        }

        val label = se0.n(viewModel.dataManager.context, version)
        viewModel.setUserName(label)

        val avatarUrl = ThemeManager.getThemeDisplayName(
            viewModel.dataManager.context,
            viewModel.dataManager.appTheme,
        )

        viewModel.setAvatarUrl(avatarUrl)
        viewModel.refreshLocalizedState()
        // The event must be non-null here. The non-null assertion below throws
        // NullPointerException otherwise, and this action does not catch it.
        val updateDatalabelEvent = viewModel.dataManager.getCalendarDataLabelEvent() as UpdateSettingsScreenCalendarDataLabelEvent?

        viewModel.lastBackupTime = updateDatalabelEvent!!.lastCheckDataDateTime
        viewModel.backupFolderPath = updateDatalabelEvent.availableCalendarDataVersion
        viewModel.restoreFilePath = updateDatalabelEvent.currentCalendarDataVersion

        if (TextUtils.isEmpty(viewModel.restoreFilePath)) {
            viewModel.restoreFilePath = viewModel.getString2(R.string.calendar_data_version_default)
        }

        // Updated means the available version is not newer than the current one. For example, if
        // the current version is empty, the available version is compared against the default
        // version string.
        val isCalendarDataUpdated = if (TextUtils.isEmpty(updateDatalabelEvent.currentCalendarDataVersion)) {
            val currentCallendarDataVersionDefault: String =
                viewModel.getString2(R.string.calendar_data_version_default)
            !viewModel.dataManager.isNewerDataVersion(updateDatalabelEvent.availableCalendarDataVersion, currentCallendarDataVersionDefault)
        } else {
            !viewModel.dataManager.isNewerDataVersion(
                updateDatalabelEvent.availableCalendarDataVersion,
                updateDatalabelEvent.currentCalendarDataVersion
            )
        }


        val message = viewModel.getString2(
            if (isCalendarDataUpdated) R.string.calendar_data_is_updated else R.string.calendar_data_new_data_available
        )

        // The copy keeps every other state field. That same state is then emitted as Success, so
        // observers of mutableUiState receive the new summary.
        viewModel.settingsUiState = viewModel.settingsUiState.copy(
            calendarDataSummary = message,
            calendarDataIsUpdated = isCalendarDataUpdated,
        )

        viewModel.mutableUiState.update {
            SettingsUiState.Success(viewModel.settingsUiState)
        }
    }

}
