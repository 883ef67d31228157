/*
 * Decides whether the home page offers an app update: never while ads are shown, otherwise
 * whatever the suspending update check returns.
 */
package app.main.continuation

import app.update.AppUpdateChecker
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

suspend fun Main2ViewModel.getShouldShowAppUpdatePrompt(): Boolean {
    if (isAdsShown) return false
    return AppUpdateChecker.isUpdateAvailable(dataManager.context)
}
