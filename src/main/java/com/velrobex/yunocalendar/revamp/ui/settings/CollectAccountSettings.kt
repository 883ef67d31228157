/*
 * Feeds accountSettingsJsonFlow to AccountSettingsCollector as a lazily started state flow, whose
 * blank initial value the collector skips, and suspends until the scope is cancelled.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

suspend fun CoroutineScope.collectAccountSettings(
    activity: SettingsActivity
) {
    activity.viewModel.accountSettingsJsonFlow.stateIn(
        scope = this,
        started = SharingStarted.Lazily,
        initialValue = ""
    ).collect(AccountSettingsCollector(activity = activity))
}
