/*
 * Waits 200 ms, then sets the notification flag to false.
 */
package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.delay

suspend fun websiteClickCoroutine(model: Main2ViewModel) {
    delay(200)
    model.mutableNotificationEnabled.value = false
}
