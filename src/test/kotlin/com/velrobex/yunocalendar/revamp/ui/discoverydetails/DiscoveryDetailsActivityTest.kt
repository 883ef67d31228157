/*
 * Opens the discovery-details activity with a discovery serialized to JSON in its intent. It
 * checks the fields shown and the map intent that a tap on the address starts. The discovery comes
 * from the bundled data, through the api manager of a first activity's view model. That first
 * activity is started with no extra and finishes at once.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DiscoveryDetailsActivityTest {

    @Test
    fun showsTheTappedDiscoveryFromTheBundledDataAndOpensItsPlace() {
        // This first activity serves only to reach a view model and its api manager.
        val probe = Robolectric.buildActivity(DiscoveryDetailsActivity::class.java, Intent()).setup().get()
        assertTrue(probe.isFinishing) // no discovery given
        // The discover tab has read the bundled list before a row is tapped.
        val songkran = runBlocking { probe.viewModel!!.apiManager.fetchFeaturedDiscoveries(true) }.data!!.third.first { it.id == "1" }

        // Serialized with Gson under the extra key the activity reads.
        val intent = Intent().putExtra("discoverySimplified", Gson().toJson(songkran))
        val activity = Robolectric.buildActivity(DiscoveryDetailsActivity::class.java, intent).setup().get()
        // Runs main-looper work due within the next second, then anything left, so the loaded
        // details are bound before the views are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Songkran Festival on Khao San Road", text(R.id.text_view_title))
        assertEquals("Thai New Year water festival", text(R.id.text_view_subtitle))
        assertEquals("Bangkok", text(R.id.text_view_region))
        assertEquals("Khao San Road, Talat Yot, Phra Nakhon, Bangkok", text(R.id.text_view_address))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_view_phone).visibility)
        // Only the year is checked, so the test does not depend on the default locale's date
        // format.
        assertTrue(text(R.id.text_view_date).contains("2026"))

        activity.findViewById<View>(R.id.text_view_address).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals("geo", Uri.parse(map.dataString).scheme)
        // The geo URI starts with latitude then longitude, the discovery's coordinates.
        assertTrue(map.dataString!!.startsWith("geo:13.7589,100.4974"))
    }
}
