/*
 * After a 200 ms pause, sets the notification-enabled state to false.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.delay

internal suspend fun Main2ViewModel.settingsClick() {
    delay(timeMillis = 200)
    mutableNotificationEnabled.value = false
}
