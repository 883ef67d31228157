/*
 * Keeps the view model's account-settings copy current from each JSON string the flow delivers.
 * When settings were already loaded and a user profile exists, a changed non-blank value first
 * triggers dataManager.updateAccountSettings.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

internal class AccountSettingsCollector constructor(
    private val activity: SettingsActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val viewModel = activity.viewModel
        AppLogger.debug("onAccountSettingsUpdated _accountSettingsJson: $value")
        if (viewModel.isAccountSettingsLoaded && viewModel.dataManager.userProfile != null &&
            !viewModel.accountSettings.contentEquals(value) && !value.isBlank()
        ) {
            AppLogger.debug("dataManager.setIsBackupAccountSettingsRequired(true) _accountSettings: $value")
            viewModel.dataManager.updateAccountSettings(viewModel.dataManager.getAccountSettings())
        }
        // Blank values never mark settings as loaded, so the first non-blank value is only stored
        // and triggers no update.
        if (!value.isBlank()) {
            viewModel.isAccountSettingsLoaded = true
            viewModel.accountSettings = value
        }
    }
}
