/*
 * Handles the VersionChecker result on the settings screen, and both outcomes hide the loading
 * indicator first. A failed fetch is logged and then, like an up-to-date result, shows the
 * installed versionName in an info dialog, falling back to an error-occurred message if the
 * package lookup throws. An outdated result hides the keyboard and shows a dialog built from four
 * strings, passing UpdateAppAction and NoOpAction as its two actions.
 */
package app.settings2

import app.log.MessageDisplayer
import logging.AppLogger
import app.update.VersionChecker
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity

class VersionCheckCallback(
    private val activity: SettingsActivity
) : VersionChecker.Listener {
    override fun onFetchFailed() {
        activity.hideLoading()
        AppLogger.logError("Error occurred while fetching Remote Config data (version code).")
        try {
            // getPackageInfo on the app's own package uses flags 0, and the catch covers a missing
            // package as well as any other failure.
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            activity.showInfoDialog(activity.getString(R.string.version), version)
        } catch (e: Exception) {
            e.printStackTrace()
            MessageDisplayer.showMessageRes(R.string.error_occurred, activity.context)
        }
    }

    override fun onVersionChecked(upToDate: Boolean) {
        activity.hideLoading()
        if (upToDate) {
            try {
                val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                activity.showInfoDialog(activity.getString(R.string.version), version)
            } catch (e: Exception) {
                e.printStackTrace()
                MessageDisplayer.showMessageRes(R.string.error_occurred, activity.context)
            }
        } else {
            activity.hideKeyboard()
            activity.showDialog(
                activity.getString(R.string.new_version_available),
                activity.getString(R.string.download_new_version_question),
                activity.getString(R.string.update_now),
                activity.getString(R.string.update_later),
                UpdateAppAction(activity),
                NoOpAction
            )
        }
    }
}
