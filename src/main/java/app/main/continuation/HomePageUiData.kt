/*
 * Holds everything the home page renders as one immutable value: a flag for each prompt and
 * banner, the texts those show, calendar labels, permission and locale details.
 */
package app.main.continuation

import java.util.Locale

/**
 * Every field has a default, so HomePageUiData() is a state with all prompts and banners hidden,
 * empty texts, both prev/next labels null, isFirstDataLoaded false and the locale that was the
 * default when the instance was built; copy() changes single fields.
 */
data class HomePageUiData(
    val shouldShowAppUpdatePrompt: Boolean = false,
    val shouldShowDataUpdatePrompt: Boolean = false,
    val shouldShowReferralPrompt: Boolean = false,
    val referralPromptText: String = "",
    val shouldShowNotificationPermissionPrompt: Boolean = false,
    val shouldShowSetupReminderPrompt: Boolean = false,
    val shouldShowRamadanScheduleBanner: Boolean = false,
    val shouldShowRamadanPrintBanner: Boolean = false,
    val shouldShowDiscoverBanner: Boolean = false,
    val shouldShowGenericPrintBanner: Boolean = false,
    val todayLabelText: String = "",
    val calendarMonthTitle: String = "",
    val prevNextButtonTextPair: Pair<String?, String?> = Pair(null, null),
    val hasCalendarPermission: Boolean = false,
    val languageCode: String = "",
    val locale: Locale = Locale.getDefault(),
    val isFirstDataLoaded: Boolean = false,
    val shouldShowCalendarPermissionPrompt: Boolean = false,
    val shouldShowAnnouncementPrompt: Boolean = false,
    val announcementMessage: String = "",
    val shouldShowRatePrompt: Boolean = false,
    val shouldShowWhatsNewPrompt: Boolean = false,
)
