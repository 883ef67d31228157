/*
 * Tests the flight search activity opened from the interactive calendar with a date in yyyyMMdd
 * form. pickAirport clicks an airport field and checks that the airport search activity was
 * started for a result. It then returns an airport as JSON, as that screen would answer. With both
 * airports set, the find button starts a view intent whose q parameter spells out the search. With
 * only the departure set, a dialog asks for both.
 */
package com.velrobex.yunocalendar.revamp.ui.flightsearch

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.velrobex.thailandcalendar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FlightSearchActivityTest {

    private fun open(date: String): FlightSearchActivity {
        val intent = Intent().putExtra("date", date).putExtra("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", true)
        val activity = Robolectric.buildActivity(FlightSearchActivity::class.java, intent).setup().get()
        // Runs posted main-thread work, so the screen has shown the date before the tests read it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun pickAirport(activity: FlightSearchActivity, viewId: Int, json: String) {
        activity.findViewById<android.view.View>(viewId).performClick()
        // Takes the started-for-result intent off the shadow's queue, so each pick consumes its
        // own launch.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity", started.intent.component!!.className)
        // Delivers RESULT_OK with the airport JSON to the activity's result handling; the started
        // intent tells Robolectric which request is being answered.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("airport", json))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDayFromTheCalendarWithBothAirportsOpensThatFlightSearch() {
        val activity = open("20260315")
        // The day field shows only the day of the given date, 15.
        assertEquals("15", activity.findViewById<android.widget.TextView>(R.id.text_view_day).text.toString())

        pickAirport(activity, R.id.text_view_departure,
            """{"code":"BKK","name":"Suvarnabhumi","city":"Bangkok","country":"Thailand","latitude":13.69,"longitude":100.75}""")
        pickAirport(activity, R.id.text_view_arrival,
            """{"code":"CNX","name":"Chiang Mai International","city":"Chiang Mai","country":"Thailand","latitude":18.77,"longitude":98.96}""")
        // Each field shows the city followed by the code in parentheses.
        assertEquals("Bangkok (BKK)", activity.findViewById<android.widget.TextView>(R.id.text_view_departure).text.toString())
        assertEquals("Chiang Mai (CNX)", activity.findViewById<android.widget.TextView>(R.id.text_view_arrival).text.toString())

        activity.findViewById<android.view.View>(R.id.button_find_flight).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The q parameter carries both codes, the date rewritten with dashes, and one way.
        assertEquals("Flights from BKK to CNX on 2026-03-15 one way", Uri.parse(web.dataString).getQueryParameter("q"))
    }

    @Test
    fun findWithoutAnArrivalAirportAsksForBoth() {
        val activity = open("20260315")
        pickAirport(activity, R.id.text_view_departure,
            """{"code":"BKK","name":"Suvarnabhumi","city":"Bangkok","country":"Thailand","latitude":13.69,"longitude":100.75}""")
        activity.findViewById<android.view.View>(R.id.button_find_flight).performClick()
        // Runs the main-thread work the click posted, so the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.flight_search_pick_airports), shadowOf(dialog).message.toString())
        // An airport search activity was started as well.
        assertEquals("com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // Nothing else was started, so no web search went out.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
