package com.velrobex.yunocalendar.revamp.ui.settings

import kotlinx.coroutines.flow.FlowCollector

internal class AccountSettingsCollector constructor(
    private val activity: SettingsActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val viewModel = activity.viewModel
        c10.a_2.a("onAccountSettingsUpdated _accountSettingsJson: $value")
        // The check runs before the assignment below. The first non-blank value therefore only
        // loads the settings and never flags a backup. For example, "A" only loads, a later "B"
        // flags a backup, and "" does nothing.
        if (viewModel.isAccountSettingsLoaded && viewModel.dataManager.getSignedInAccount() != null &&
            !viewModel.accountSettings.contentEquals(value) && !value.isBlank()
        ) {
            c10.a_2.a("dataManager.setIsBackupAccountSettingsRequired(true) _accountSettings: $value")
            viewModel.dataManager.setIsBackupAccountSettingsRequired(true)
        }
        // Blank values never overwrite the stored settings. This includes the initial "" from
        // stateIn.
        if (!value.isBlank()) {
            viewModel.isAccountSettingsLoaded = true
            viewModel.accountSettings = value
        }
    }
}
