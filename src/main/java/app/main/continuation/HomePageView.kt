/*
 * Declares the callbacks a home page screen implements, on top of the ad contracts of BaseAdsView
 * and BaseAdsComposeView. They cover loading, refresh and error states, permission handling,
 * clicks and dismissals of prompts and banners, jumps to dates, months, tabs and regions, and
 * discovery and gallery content. The interface carries only signatures, so the order of calls and
 * what each one does are left to the implementer.
 */
package app.main.continuation

import app.ui.base.BaseAdsComposeView
import app.ui.base.BaseAdsView
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import java.util.Locale

interface HomePageView : BaseAdsView, BaseAdsComposeView {
    fun onShowError()
    fun onDataLoaded()
    fun onRefresh()
    /**
     * Takes the action as a lambda, so the implementer can run it right away when the permission
     * is already held, run it later after a grant, or drop it on refusal.
     */
    fun runWithPermission(onGranted: () -> Unit)
    fun onPermissionDenied2()
    fun onCalendarRefreshed()
    fun onBannerDismissed()
    fun onAddEventClicked()
    fun onOptionsClicked()
    fun onBackPressed()
    fun onSettingsClicked()
    fun onResume4()
    fun onClose()
    fun onNoteClicked(notes: CalendarNotes2)
    fun onEventClicked(event: NcCalendarEvent)
    fun onCalvoRioClicked(calvoRio: CalvoRioItem)
    /**
     * Takes year, month and day as separate ints; by its name the month counts from 1, so January
     * is 1, not the 0 that java.util.Calendar uses.
     */
    fun showDate(
        year: Int,
        month1Based: Int,
        day: Int
    )
    fun onNotificationPermissionGranted()

    fun onSetupReminderClicked()
    fun onSetupReminderDismissed()

    fun onRamadanBannerClicked()
    fun onRamadanScheduleClicked()
    fun onGenericPrintClicked()
    fun onDiscoverBannerClicked()

    /**
     * Passes both the chosen list position and its Locale, so the implementer does not have to
     * look the locale up again by index.
     */
    fun onLocaleSelected(position: Int, locale: Locale)
    fun onDiscoveryClicked(discovery: DiscoverySimplified)
    fun onFeaturedDiscoveryClicked(discovery: FeaturedDiscovery)
    fun onDiscoveryDismissed(discovery: DiscoverySimplified)
    fun onLoadMore()
    fun onDiscoverMoreClicked()
    fun onRegionSelected(region: Region)
    fun onGalleryItemClicked(galleryItem: GalleryItem)
    fun onCategorySelected(category: Category)

    fun onShowCalendar()


    fun onAppUpdateClicked()
    fun onDataUpdateClicked()
    fun onAppUpdateDismissed()
    fun onReferralClicked()
    fun onNotificationPromptClicked()
    fun onDismissPrompt()

    fun onTabSelected(position: Int)
    fun onRegionInfoClicked(regionAdditionalInfo: RegionAdditionalInfo)
    fun onPrintBannerClicked()
    /**
     * Takes the month as a bare int; unlike showDate, nothing here says whether it counts from 0
     * or from 1.
     */
    fun onMonthSelected(month: Int)
    /** Opens the date picker with weeks starting on firstDayOfWeek and texts in locale. */
    fun showDatePicker(firstDayOfWeek: Int, locale: Locale)

    fun onLoadingStarted()
}
