/*
 * On an exit attempt, sets the notification flag to true; only when the ads decision is YES and
 * location permission is held does it first call onBackPressed and wait 500 ms.
 */
package app.main.continuation

import ads.AdsDecision
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onUserAttemptToExitCoroutine(model: Main2ViewModel) {
    if (model.adsDecision != AdsDecision.YES) {
        model.mutableNotificationEnabled.value = true
        return
    }

    if (model.dataManager.hasLocationPermission()) {
        model.homePageView?.onBackPressed()
        withContext(Dispatchers.IO) {
            delay(500)
            model.mutableNotificationEnabled.value = true
        }
    } else {
        model.mutableNotificationEnabled.value = true
    }
}
