/*
 * Tests the discovery search screen end to end, and the month-header layout of its adapter. The
 * first test types into the toolbar's search view and waits past the query's pause while pumping
 * the main looper. It then checks the rows and the details intent a tap starts. The second test
 * builds the adapter directly from three items in two months and checks where headers fall and
 * which header each row belongs to.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverysearch

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsActivity
import discoveryadapter.DiscoverySimplifiedItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverySearchActivityTest {

    @Test
    fun typingAWordListsTheMatchingDiscoveriesAndATapOpensOne() {
        // The app's start-up initializers (icon fonts among them), as on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val activity = Robolectric.buildActivity(DiscoverySearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Found through the toolbar's menu, which the setup and idle above have built.
        val search = toolbar.menu.findItem(R.id.action_search).actionView as SearchView

        // The upper-case query means the match must ignore case; false only sets the text without
        // submitting it.
        search.setQuery("KRATHONG", false)
        // The query waits out half a second without typing; the bundled list is read off the main thread.
        repeat(15) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals(2, list.adapter!!.itemCount) // the month header and the one match
        val row = list.getChildAt(1)
        assertEquals("Loy Krathong at Sukhothai Historical Park", row.findViewById<TextView>(R.id.text_view_title).text.toString())
        row.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DiscoveryDetailsActivity::class.java.name, details.component!!.className)
        // The extra carries the tapped discovery as JSON, and its id field is checked as text.
        assertTrue(details.getStringExtra("discoverySimplified")!!.contains("\"id\":\"2\""))
    }

    @Test
    fun eachMonthStartsUnderItsOwnHeaderInDateOrder() {
        // Each item uses its start value for all three time fields, so one number decides its
        // month.
        val category = Category(1, emptyList(), emptyList(), null, null)
        fun item(id: String, start: Long) = DiscoverySimplified(id, id, category, start, start, start)
        val april = 1776013200000L // 13 April 2026
        // The items are given out of date order; the asserted positions expect them sorted by
        // date.
        val adapter = DiscoverySimplifiedItemAdapter(
            arrayListOf(item("may", april + 30L * 86_400_000), item("april2", april + 86_400_000), item("april1", april)), "en", false
        )
        // Three items in two months give two headers, so 3 + 2 = 5 rows: header, april1, april2,
        // header, may.
        assertEquals(5, adapter.itemCount)
        assertEquals(listOf(true, false, false, true, false), (0 until 5).map { adapter.isHeader(it) })
        // getHeaderPosition gives the position of the header a row sits under: row 2 falls under
        // the header at 0, and row 4 under the one at 3.
        assertEquals(0, adapter.getHeaderPosition(2))
        assertEquals(3, adapter.getHeaderPosition(4))
        // Position 5 is past the last row and does not count as a header.
        assertFalse(adapter.isHeader(5))
    }
}
