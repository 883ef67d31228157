package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsDialogFragment
import com.velrobex.yunocalendar.widget.ViewPagerFixed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InteractiveScreensActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** March 2026 opens on its page; paging on shows April's days, and a tapped day opens its details. */
    @Test
    fun pagesToTheNextMonthAndATappedDayOpensItsDetails() {
        // The menu's icon fonts are registered by the start-up initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val intent = Intent(ApplicationProvider.getApplicationContext(), InteractiveScreensActivity::class.java)
            .putExtra("year", 2026).putExtra("month", 3).putExtra("day", -1)
        val scenario = ActivityScenario.launch<InteractiveScreensActivity>(intent)
        try {
            var pager: ViewPagerFixed? = null
            compose.waitUntil(20_000) {
                idle()
                scenario.onActivity { pager = it.findViewById(R.id.view_pager) }
                (pager?.adapter?.count ?: 0) > 0
            }
            val march = pager!!.currentItem
            assertEquals("March", pager!!.adapter!!.getPageTitle(march).toString())

            scenario.onActivity { pager!!.setCurrentItem(march + 1, false) }
            // A selected month page loads once the selection is over 250 ms old on the wall clock.
            Thread.sleep(300)
            assertEquals("April", pager!!.adapter!!.getPageTitle(pager!!.currentItem).toString())
            compose.waitUntil(20_000) { shown("Songkran Festival") }

            // The festival's title lies in its day's cell (the 13th), so a tap on it taps that day.
            val day = compose.onAllNodes(hasText("Songkran Festival", substring = true), useUnmergedTree = true)
            day.fetchSemanticsNodes().indices.map { day[it] }.first { it.isDisplayed() }.performClick()
            idle()
            scenario.onActivity {
                assertNotNull(it.supportFragmentManager.findFragmentByTag("CalCellDetailsDFrgmt") as CalendarCellDetailsDialogFragment?)
            }
        } finally {
            scenario.close()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * December 2026's page labels its days with their lunar dates (the 5th is 10.27), the Chinese dates being on by
     * default, in the plain grid and in the week-number style (calendar style 2).
     */
    @Test
    fun decembersPageShowsTheLunarDatesInBothStyles() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val dataManager = (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
        val intent = Intent(ApplicationProvider.getApplicationContext(), InteractiveScreensActivity::class.java)
            .putExtra("year", 2026).putExtra("month", 12).putExtra("day", -1)
        try {
            for (style in 1..2) {
                runBlocking { dataManager.saveAccountSettings(dataManager.getAccountSettings().apply { calendarStyle = style }) }
                ActivityScenario.launch<InteractiveScreensActivity>(intent).use {
                    // The pager's cells lay out too small here to count as displayed; the label is looked up in them.
                    compose.waitUntil(20_000) { idle(); compose.onAllNodes(hasText("10.27"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
                }
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            runBlocking { dataManager.saveAccountSettings(dataManager.getAccountSettings().apply { calendarStyle = 1 }) }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun shown(text: String): Boolean {
        idle()
        val nodes = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)
        return nodes.fetchSemanticsNodes().indices.any { nodes[it].isDisplayed() }
    }
}
