/*
 * Tests the holiday screen. Opened for a year, it selects that year's tab, fills that year's
 * fragment with holidays in date order, and brings the next one into view. Its ads manager follows
 * both the stored ads decision and the user profile's ads flag. idleUntil pumps the main looper
 * with real sleeps until a condition holds or twenty seconds pass, and texts gathers every
 * TextView's text under a view. The ads test stores a decision and a profile before launching, and
 * restores both in a finally block.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import app.di.AppComponent
import com.google.android.gms.ads.AdView
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.holiday.fragment.HolidayFragment
import com.google.android.material.tabs.TabLayout
import com.velrobex.thailandcalendar.R
import holidays.ui.HolidayHeaderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainHolidayActivityTest {

    /**
     * Returns quietly on timeout; the assertions after each call then report the state reached.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Walks the view tree depth first. A TextView's own text is taken and its contents are not
     * searched further, and any other leaf view gives nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** Opened for 2026 as home opens it: the year's tab lists its holidays in date order and brings the next one into view. */
    @Test fun holidaysOf2026InOrderWithTheNextOneShown() {
        // The year extra picks the tab and page, as home passes it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainHolidayActivity::class.java).putExtra("year", 2026)
        val activity = Robolectric.buildActivity(MainHolidayActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals("2026", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        // Filtered by year, since the fragment manager can also hold pages of other years.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HolidayFragment>().first { it.year == 2026 }
        // A function, not a value, so the view is looked up again on each call.
        fun list() = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // page.view is checked first because requireView throws while the fragment has no view.
        idleUntil { page.view != null && (list().adapter?.itemCount ?: 0) > 0 }

        // The adapter's holidays include the empty-title header rows, so indexes match list
        // positions.
        val items = (list().adapter as HolidayHeaderAdapter).holidays
        val holidays = items.filter { it.title.isNotEmpty() }
        assertTrue(holidays.size > 12)
        val dates = holidays.map { it.year * 10000 + it.month * 100 + it.day }
        assertEquals(dates.sorted(), dates)
        // -1 when every holiday of the year has passed; then there is nothing to bring into view
        // and the check is skipped.
        val next = items.indexOfFirst { it.title.isNotEmpty() && !it.hasPassed }
        if (next >= 0) {
            // findViewByPosition returns null until the row has been scrolled in and laid out.
            idleUntil { (list().layoutManager as LinearLayoutManager).findViewByPosition(next) != null }
            val shown = (list().layoutManager as LinearLayoutManager).findViewByPosition(next)!!
            // The row's texts, gathered recursively, must include the holiday's title.
            assertTrue(texts(shown).contains(items[next].title))
        }
    }

    /**
     * With the stored ads decision YES the screen's ads manager is on and its banner sits in the
     * screen's ad place; no ad fills, so the place closes and the screen stays open. Back after the
     * profile turned ads off, the manager is off and the banner gone.
     */
    @Test fun theAdsDecisionTurnsTheBannerOnAndAProfileWithoutAdsOff() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerImplProvider.get()
        runBlocking {
            // YES is stored with a default UserProfile before launch, and the screen is expected
            // to start with ads on.
            AdsRepository(app.adsSettingsDataStore).setAdsDecision(AdsDecision.YES)
            dataManager.saveUserProfile(UserProfile())
        }
        try {
            val screen = Robolectric.buildActivity(MainHolidayActivity::class.java, Intent(app, MainHolidayActivity::class.java).putExtra("year", 2026)).setup()
            val activity = screen.get()
            val place = activity.findViewById<FrameLayout>(R.id.frame_layout_adview)
            // Waits for both conditions: ads on, and the ad place hidden once no ad fills.
            idleUntil { activity.adsManager.isAdsEnabled() && place.visibility == View.GONE }
            assertTrue(activity.adsManager.isAdsEnabled())
            // The banner stays the place's first child even though the place is hidden.
            assertTrue(place.getChildAt(0) is AdView)
            assertEquals(View.GONE, place.visibility)
            assertFalse(activity.isFinishing)

            // Stopping and starting again makes the screen pick up the profile change when it
            // returns, as on a device.
            screen.pause().stop()
            // A profile with showAds = false is expected to turn ads off over the stored YES.
            runBlocking { dataManager.saveUserProfile(UserProfile(showAds = false)) }
            screen.start().resume()
            idleUntil { !activity.adsManager.isAdsEnabled() }
            assertFalse(activity.adsManager.isAdsEnabled())
            // Turning ads off also removes the banner from its place.
            assertEquals(0, place.childCount)
        } finally {
            runBlocking {
                AdsRepository(app.adsSettingsDataStore).setAdsDecision(AdsDecision.DUNNO)
                dataManager.saveUserProfile(UserProfile())
            }
        }
    }
}
