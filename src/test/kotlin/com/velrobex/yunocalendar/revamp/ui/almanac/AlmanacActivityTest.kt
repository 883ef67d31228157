/*
 * Opens AlmanacActivity with a date extra in yyyyMMdd form and reads the texts of the page its
 * ViewPager shows. Page fragments are found by their DATE argument, which holds the same day as
 * yyyy_MM_dd. pageDate builds that key from the pager adapter's date list at the current position.
 * The texts fill asynchronously, so each check waits first in idleUntil, which pumps the main
 * looper. The second test swaps the JVM default time zone per run and restores it in finally,
 * checking the date line under UTC and under GMT+7.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.almanac2.LunarDisplayFragment
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.almanac.details.AlmanacDetailsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AlmanacActivityTest {

    /**
     * Runs pending main-looper tasks in 10 ms steps until done() holds or 20 s pass. On timeout it
     * returns without throwing, leaving the next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opened on 17 Feb 2026 as the day dialog does: lunar 1/1 of Bing-Wu; "next" moves a day; the Yi row opens its items. */
    @Test fun lunarNewYear2026PagesADayAndOpensItsItems() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AlmanacActivity::class.java).putExtra("date", "20260217")
        val activity = Robolectric.buildActivity(AlmanacActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)

        // first throws while the current page's fragment is missing, and requireView throws before
        // its view exists. The waits wrap these calls in runCatching, so such throws count as not
        // done yet.
        fun page(): View = (activity.supportFragmentManager.fragments
            .first { it is LunarDisplayFragment && it.arguments?.getString("DATE") == pageDate(pager.currentItem, activity) } as Fragment).requireView()
        fun text(id: Int) = page().findViewById<TextView>(id).text.toString()

        idleUntil { runCatching { text(R.id.text_view_lunar_date).isNotEmpty() }.getOrDefault(false) }
        assertEquals("Lunar month 1, day 1", text(R.id.text_view_lunar_date))
        assertTrue(text(R.id.text_view_year), text(R.id.text_view_year).startsWith("Bing-Wu"))

        page().findViewById<View>(R.id.button_next).performClick()
        idleUntil { runCatching { text(R.id.text_view_lunar_date) == "Lunar month 1, day 2" }.getOrDefault(false) }
        assertEquals("Lunar month 1, day 2", text(R.id.text_view_lunar_date))
        // The action bar title follows the pager: after next it shows the new page's date.
        assertEquals("Feb 18, 2026", activity.supportActionBar!!.title.toString())

        // Kept before the click, since the details dialog is looked up in this page's child
        // fragment manager under the tag DetailsDialogFragment.
        val lunarPage = activity.supportFragmentManager.fragments.first { it.view === page() } as LunarDisplayFragment
        page().findViewById<View>(R.id.text_view_yi).performClick()
        idleUntil { lunarPage.childFragmentManager.findFragmentByTag("DetailsDialogFragment")?.view != null }
        val dialog = lunarPage.childFragmentManager.findFragmentByTag("DetailsDialogFragment") as AlmanacDetailsDialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog's list fills after its view is created, so a second wait covers the adapter's
        // item count.
        idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Suitable", dialog.requireView().findViewById<TextView>(R.id.text_view_title).text.toString())
        assertTrue(rows.adapter!!.itemCount > 0)
    }

    /** The date line of a page opened as the day dialog opens it reads that page's date in a UTC and a GMT+7 device zone. */
    @Test fun theDateLineReadsThePagesDateInEveryDeviceZone() {
        val zone = TimeZone.getDefault()
        try {
            // Both dates run under each zone, so the same weekday and date must show whether the
            // device is at UTC or at GMT+7.
            for (id in listOf("UTC", "GMT+07:00")) {
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                for ((date, shown) in listOf("20270206" to "Saturday, February 6, 2027", "20261216" to "Wednesday, December 16, 2026")) {
                    val intent = Intent(ApplicationProvider.getApplicationContext(), AlmanacActivity::class.java).putExtra("date", date)
                    val activity = Robolectric.buildActivity(AlmanacActivity::class.java, intent).setup().get()
                    // Example: "20270206" becomes "2027_02_06", the form of the fragments' DATE
                    // argument.
                    val key = "${date.substring(0, 4)}_${date.substring(4, 6)}_${date.substring(6)}"
                    fun line() = (activity.supportFragmentManager.fragments.first { it.arguments?.getString("DATE") == key } as Fragment)
                        .requireView().findViewById<TextView>(R.id.text_view_date).text.toString()
                    idleUntil { runCatching { line().isNotEmpty() }.getOrDefault(false) }
                    // The zone id is the failure message, so a mismatch names the zone it happened
                    // in.
                    assertEquals(id, shown, line())
                }
            }
        } finally {
            // The default zone is JVM-wide; restoring it even on failure keeps it from leaking
            // into later tests.
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Formats the adapter's date at position as yyyy_MM_dd, matching the DATE argument of the page
     * fragments; a position past the end of dates throws.
     */
    private fun pageDate(position: Int, activity: AlmanacActivity): String {
        val adapter = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).adapter as pager.YunoLunarDisplayPagerAdapter
        return app.date.DateUtils.formatDate("yyyy_MM_dd", adapter.dates[position].time)
    }
}
