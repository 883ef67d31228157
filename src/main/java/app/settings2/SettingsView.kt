/*
 * Contract for the settings screen, extending BaseAdsView, covering navigation and pickers,
 * dialogs, progress and backup or restore feedback, ads and remove-ads states, and account
 * prompts. The callbacks in this package call members such as showRemoveAdsFailure,
 * hideBackupProgress and showBackupResult through the view model's nullable view. PurchaseCallback
 * and ConsumeCallback are handed to the screen through bindPurchaseCallback and
 * bindConsumeCallback.
 */
package app.settings2

import app.ui.base.BaseAdsView

interface SettingsView: BaseAdsView {
    fun showProgress()
    fun refreshSettings()
    fun openStore()
    fun showRateUs()
    fun openAccountScreen()
    fun dismissDialog()
    fun openRegionPicker()
    fun openThemePicker()
    fun openLanguagePicker()
    fun openNotificationSettings()
    fun openBirthdayPicker()
    fun openDeleteAccount()
    fun openLogoutPrompt()
    fun bindPurchaseCallback(callback: PurchaseCallback)
    fun bindConsumeCallback(callback: ConsumeCallback)
    fun navigateBack()
    fun navigateToBirthdays()
    fun showNotificationWarning()
    fun enableRemoveAds()
    fun showRemoveAdsPurchased()
    fun showRemoveAdsFailure()
    fun hideAdsCategory()
    fun showAdsCategory()
    fun showUserProfile(callback: SettingsCallback2)
    fun showAccountHeader()
    fun showSignInPrompt()
    fun setThemeIndex(index: Int)
    fun showBackupResult(message: String)
    fun showRestoreDialog()
    fun showBackupDialog()
    fun showLogoutDialog()
    fun showRegionName(regionName: String)
    fun showBackupProgress()
    fun hideBackupProgress()
    fun showBackupSuccess()
    fun showRestoreSuccess()
    fun onCalendarDataUpdated()
    fun hideLoading2()
    fun showSignOutPrompt()
    fun showFeedback()
    fun openPrivacyPolicy()
    fun openTermsOfUse()
    fun navigateToHomeScreenSettings()
    fun openReferral()
}
