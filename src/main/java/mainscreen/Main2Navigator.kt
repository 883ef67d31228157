/*
 * Declares every action the home screen asks of its hosting activity. Nearly all members are
 * abstract, so an implementation must supply each of them. The defaults at the end forward to
 * exactly one abstract member, so overriding a target also changes every default that forwards to
 * it. onInteractiveCalendarClicked is the only default with logic: it reads today's date and
 * passes it to goToDate.
 */
package mainscreen

import com.velrobex.auth.YunoUser
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

/**
 * What the home screen's view model and its Compose callbacks ask of the home activity
 * (Main2Activity): opening other screens, dialogs, permissions and ads. The on*-named entries used
 * by the home page's callbacks lead to the screen each one opens.
 */
interface Main2Navigator {
    fun goToVendorWebsite()
    fun handleOnCalendarShowTodayHomeScreen()
    fun goToEvent(ncCalendarEvent: NcCalendarEvent)
    fun goToHolidayScreen()
    fun goToHolidayScreen(item: CalvoRioItem)
    fun goToSolarTermsScreen()
    fun goToFlightSearchScreen()
    fun goToRegionAdditionalInfoRegionPicker(data: RegionAdditionalInfo?)
    fun goToRegionAdditionalInfoGalleryViewerScreen(currentRegion: GalleryItem)
    fun goToSettingsScreen()
    fun onRegionTextClicked(currentRegionToShow: Region)
    fun goToReminderSettingsScreen()
    fun checkCalendarPermission()
    fun showCalendarSelectionDialog()
    fun showAzanDialog()
    fun requestNotificationPermission()
    fun showRatingDialogIfNeeded()
    fun goToDiscoverySearch()
    fun restartActivity()
    /**
     * Takes the first day of the week and a locale for the picker. It receives neither a range nor
     * a callback, unlike showLocalDatePicker.
     */
    fun showDatePicker(firstDayOfWeek: Int, locale: Locale)
    /**
     * The chosen date comes back through onDateSelected. LocalDateSetListener is the shown adapter
     * that turns a picker's 0-based month into such a LocalDate.
     */
    fun showLocalDatePicker(
        locale: Locale,
        firstDayOfWeek: Int,
        defaultValue: LocalDate,
        minValue: LocalDate,
        maxValue: LocalDate,
        onDateSelected: (LocalDate) -> Unit
    )
    fun onContentDrawn()
    fun onDiscoveryClicked(discoverySimplified: DiscoverySimplified)
    fun onFeaturedDiscoveryItemClicked(discoverySimplified: DiscoverySimplified)
    fun goToNotesScreen(note: CalendarNotes2)
    fun goToBirthdayScreen()
    fun goToPlay2048()
    fun goToDiscoveryList(category: Category)
    fun goToAllDiscoveries()
    fun goToCalculateDurationScreen(firstDayOfWeek: Int)
    fun goToFeaturedDiscovery(featuredDiscovery: FeaturedDiscovery)
    fun showDiscoverVendorDialog()
    fun goToReferralScreen()
    fun goToAccountScreen()
    fun goToLandingPage()
    fun rateApp()
    fun createNotificationChannels()
    fun goToEventsTab()
    fun onTabSelected(tab: Int)
    /**
     * month is 1-based here, as onInteractiveCalendarClicked passes Calendar.MONTH + 1.
     */
    fun goToDate(year: Int, month: Int, day: Int)
    fun goToCalendarEventsScreen()
    fun requestExit()
    /**
     * action may be null, so implementations must handle having nothing to run after the ad.
     */
    fun performActionAfterAds(action: (() -> Unit)?)
    fun onInterstitialAdClosed()
    fun getHomeBannerAdUnitId(): String
    fun getExitInterstitialAdUnitId(): String
    fun onUserDataLoaded(user: YunoUser?)
    fun onDrawerOpened()
    fun onDrawerClosed()
    fun onDrawerStateChanged()

    /**
     * The defaults from here on are one-line forwards. Overriding one of them cuts it off from its
     * target member.
     */
    fun onNoteClicked(notes: CalendarNotes2) = goToNotesScreen(notes)
    fun onEventClicked(event: NcCalendarEvent) = goToEvent(event)
    fun onCalvoRioClicked(calvoRio: CalvoRioItem) = goToHolidayScreen(calvoRio)
    fun onCategorySelected(category: Category) = goToDiscoveryList(category)
    fun onFeaturedDiscoveryClicked(discovery: FeaturedDiscovery) = goToFeaturedDiscovery(discovery)
    fun onDiscoveryDismissed(discovery: DiscoverySimplified) = onDiscoveryClicked(discovery)
    fun onBannerDismissed() = goToBirthdayScreen()
    /**
     * onSettingsClicked and openSettings both lead to goToSettingsScreen.
     */
    fun onSettingsClicked() = goToSettingsScreen()
    fun openSettings() = goToSettingsScreen()
    fun onNotificationPromptClicked() = requestNotificationPermission()
    fun onAppUpdateClicked() = rateApp()
    fun onAddEventClicked() = goToCalendarEventsScreen()
    fun onRamadanBannerClicked() = showAzanDialog()

    /** Opens the month of today in the interactive calendar. */
    fun onInteractiveCalendarClicked() {
        val today = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month goToDate expects. For
        // example, a MONTH value of 2 (March) becomes 3.
        goToDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))
    }
}
