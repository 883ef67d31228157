/*
 * Extension that backs up birthdays to CSV through dataManager, shows the result on any attached
 * view, and logs and forwards failures.
 */
package app.settings2

import logging.AppLogger
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

suspend fun SettingsViewModel.backupBirthdaysCoroutine(backupData: String) {
    try {
        val backupResult = dataManager.backupBirthdaysToCsv(backupData)
        view?.showBackupResult(backupResult)
    }
    catch (e: Exception) {
        AppLogger.logError("Backup Error: $e")
        handleError(e)
    }
}
