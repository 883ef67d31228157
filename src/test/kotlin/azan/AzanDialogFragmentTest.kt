/*
 * Shows AzanDialogFragment over FlightSearchActivity and reads its prayer-time, title and subtitle
 * views. The location comes from LocationServices.setLocation: one test sets Bangkok's coordinates
 * before show, the other sets none. The location is cleared after every test. The main looper is
 * run several times so queued work ends before any view is read.
 */
package azan

import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.location.LocationServices
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import org.junit.After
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
class AzanDialogFragmentTest {

    @After
    fun noLocation() = LocationServices.setLocation(null)

    /** Shown the way the home screen shows it, over a screen whose view models come from the app's factories. */
    private fun show(): AzanDialogFragment {
        val host = Robolectric.buildActivity(FlightSearchActivity::class.java).setup().get()
        val ft = host.supportFragmentManager.beginTransaction()
        ft.addToBackStack(null)
        val fragment = AzanDialogFragment()
        fragment.arguments = Bundle()
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CalendarCellDetailsDialog)
        fragment.show(ft, "AzanDialogFragment")
        // Three rounds of idling, each also moving the clock one second, let both queued and
        // delayed main-thread work settle before the views are read.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        return fragment
    }

    @Test
    fun showsTheSixPrayerTimesOfTodayInBangkok() {
        LocationServices.setLocation(Location("gps").apply { latitude = 13.7563; longitude = 100.5018 })
        val fragment = show()
        val view = fragment.requireView()

        val lines = view.findViewById<TextView>(R.id.text_view_prayer_times).text.toString().lines()
        // Each line is expected to hold a prayer name, a space and a time. The first word names
        // the prayer, and the last words must equal the view model's list in the same order.
        assertEquals(listOf("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"), lines.map { it.substringBefore(" ") })
        assertEquals(fragment.azanViewModel.prayerTimes.get(), lines.map { it.substringAfterLast(" ") })
        // The subtitle is expected to show the coordinates exactly as set, joined by a comma and a
        // space.
        assertEquals("13.7563, 100.5018", view.findViewById<TextView>(R.id.text_view_subtitle).text.toString())
        val today = view.findViewById<TextView>(R.id.text_view_title).text.toString()

        // Tapping next is expected to move to another day, so the title text must change.
        view.findViewById<TextView>(R.id.icon_text_view_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(today != view.findViewById<TextView>(R.id.text_view_title).text.toString())
    }

    @Test
    fun withoutALocationItSaysSo() {
        val view = show().requireView()
        assertEquals(view.context.getString(R.string.azan_location_unavailable),
            view.findViewById<TextView>(R.id.text_view_subtitle).text.toString())
        // With no location, the prayer list is expected to stay empty.
        assertEquals("", view.findViewById<TextView>(R.id.text_view_prayer_times).text.toString())
    }
}
