/*
 * Collects userProfileFlow into a new UserProfileCollector as a lazily started state flow with
 * initial value null, suspending until the scope is cancelled.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

suspend fun CoroutineScope.collectUserProfile(
    activity: SettingsActivity
) {
    activity.viewModel.userProfileFlow.stateIn(
        scope = this,
        started = SharingStarted.Lazily,
        initialValue = null
    ).collect(UserProfileCollector())
}
