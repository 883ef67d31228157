/*
 * Opens the solar terms activity with a year extra of 2026 and checks the list it shows. idleUntil
 * pumps the main looper until the adapter has items and the recycler view has laid out more than
 * one child, or until 20 seconds pass. texts walks a row's view tree depth first and collects
 * every TextView's text. That way the assertions don't depend on view ids inside the rows.
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velrobex.thailandcalendar.R
import listadapter.SolarTermsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SolarTermsActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** Opened for 2026 as home opens it: 24 terms under their month headers, January's first. */
    @Test fun year2026ListsTwentyFourTermsWithTheirDates() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SolarTermsActivity::class.java).putExtra("year", 2026)
        val activity = Robolectric.buildActivity(SolarTermsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 1 }

        val adapter = list.adapter as SolarTermsAdapter
        // Rows with a key are terms. The other 12 of the 36 rows are the month headers, one per
        // month.
        assertEquals(24, adapter.items.count { !it.key.isNullOrEmpty() })
        assertEquals(36, adapter.itemCount)
        assertEquals("Solar terms", activity.supportActionBar!!.title.toString())
        assertEquals(listOf("January 2026"), texts(list.getChildAt(0)))
        val firstTerm = texts(list.getChildAt(1))
        // containsAll ignores order. The row's texts, as a string, become the failure message.
        assertTrue(firstTerm.toString(), firstTerm.containsAll(listOf("5", "Jan", "Mon", "Minor Cold")))
    }
}
