/*
 * Drives AirportSearchActivity against a local BackendServer whose URL is passed through a system
 * property in setUp and removed in tearDown. The arrival test submits a query, clicks the row
 * whose code is BKK, and checks that the activity finishes with RESULT_OK and an airport JSON
 * extra naming that code. The departure test grants fine location and sets a fixed device
 * location, then checks the first two codes listed. Both read rows through shownRows, which polls
 * the RecyclerView and lays it out by hand so its child views exist.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AirportSearchActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    @Test
    fun searchingBangkokListsBkkAndPickingItAnswersTheCaller() {
        // App Startup initializers run before the activity is built, as at the app's start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        // As the flight form opens it for the arrival airport.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AirportSearchActivity::class.java).putExtra("isDeparture", false)
        val controller = Robolectric.buildActivity(AirportSearchActivity::class.java, intent).setup()
        val activity = controller.get()

        // Passing true submits the query as well as setting the text.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("Bangkok", true)
        val rows = shownRows(activity)
        // first throws NoSuchElementException when no laid-out row shows BKK, which fails the
        // test.
        val bkk = rows.first { it.findViewById<TextView>(R.id.text_view_airport_code).text.toString() == "BKK" }
        bkk.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The picked airport returns as a JSON string; the check matches the serialized text
        // "code":"BKK", so a change of field name or spacing in the serialization breaks it.
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("airport")!!.contains("\"code\":\"BKK\""))
    }

    @Test
    fun forTheDepartureTheAirportsNearTheDeviceAreListed() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted before the activity is built, so the location set next can be read during setup.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The device stands by Hua Lamphong station in Bangkok.
        com.google.android.gms.location.LocationServices.setLocation(android.location.Location("test").apply { latitude = 13.7384; longitude = 100.5170 })
        try {
            val intent = Intent(app, AirportSearchActivity::class.java).putExtra("isDeparture", true)
            val activity = Robolectric.buildActivity(AirportSearchActivity::class.java, intent).setup().get()
            val codes = shownRows(activity).map { it.findViewById<TextView>(R.id.text_view_airport_code).text.toString() }
            // Only the first two codes are checked, and DMK must come before BKK.
            assertEquals(listOf("DMK", "BKK"), codes.take(2))
        } finally {
            // Runs even when an assertion fails, so the set location does not carry into other
            // tests.
            com.google.android.gms.location.LocationServices.setLocation(null)
        }
    }

    /** Waits (up to 10 s) for the result list to fill, lays it out and returns its rows. */
    private fun shownRows(activity: AirportSearchActivity): List<android.view.View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 10_000
        // Each round sleeps 100 ms for the server's reply, then runs the main looper's pending
        // tasks. The loop stops once the adapter has items or after 10 s, and it never throws, so
        // a timeout surfaces as an empty row list later.
        while (System.currentTimeMillis() < end && (list.adapter?.itemCount ?: 0) == 0) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A RecyclerView creates child views only when measured and laid out. The 1080 x 4000 box
        // limits how many rows get bound, so rows beyond that height are not returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
