package reminder

import app.ui.base.BaseAdsView

/**
 * The reminder settings screen as its view model and actions see it.
 */
interface ReminderSettingsView : BaseAdsView {
    fun reloadSettings()
    fun hideProgress()
    fun requestNotificationPermission()
    fun deleteOldNotificationChannels()
}
