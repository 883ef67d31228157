package reminder

import app.ui.base.BaseAdsComposeView

/**
 * The reminder settings screen as its view model and actions see it.
 */
interface ReminderSettingsView : BaseAdsComposeView {
    fun reloadSettings()
    fun hideProgress()
    fun requestNotificationPermission()
    fun deleteOldNotificationChannels()
}
