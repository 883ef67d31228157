/*
 * Value holder for what the settings screen shows: profile, account header, remove-ads, restore,
 * referral, calendar data, notifications, region, language, theme, birthday and account-button
 * states. Every field has a default, so SettingsUiData() gives an empty state with remove-ads
 * enabled and calendar data marked as updated. As a data class, it allows single fields to change
 * through copy.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile

data class SettingsUiData(
    val userProfile: UserProfile? = null,
    val isAccountHeaderVisible: Boolean = false,
    val removeAdsLabel: String = "",
    val isRemoveAdsEnabled: Boolean = true,
    val isRestorePurchaseVisible: Boolean = false,
    val isReferralButtonVisible: Boolean = false,
    val isAdsCategoryLoaded: Boolean = false,
    val calendarDataSummary: String = "",
    val calendarDataIsUpdated: Boolean = true,
    val notificationSettingsSummary: String? = null,
    val showNotificationSettingsWarningIcon: Boolean = false,
    val regionText: String = "",
    val isRegionButtonVisible: Boolean = false,
    val languageText: String = "",
    val themeText: String = "",
    val birthdayText: String = "",
    val isBirthdayButtonVisible: Boolean = false,
    val isDeleteAccountButtonForNonBackendVersionVisible: Boolean = false,
    val isLogoutButtonForNonBackendVersionVisible: Boolean = false,
)
