/*
 * Runs AzanViewModel's loadPrayerTimes inside its viewModelScope and reads prayerTimes as HH:mm
 * strings turned into minutes. Tests fix the JVM time zone and set a location through
 * LocationServices.setLocation. tearDown restores the zone and clears the location, so neither
 * carries into another test. The checks cover Bangkok's six times on a fixed date (with 4 minutes'
 * slack), the error state with no location, and the Isha gap of a chosen method.
 */
package com.velrobex.yunocalendar.revamp.ui.azan

import android.location.Location
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.di.AppComponent
import com.google.android.gms.location.LocationServices
import com.velrobex.yunocalendar.MyApplication
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AzanViewModelTest {
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        LocationServices.setLocation(null)
    }

    private fun viewModel() = AzanViewModel(
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get(),
        e_2(),
    )

    /** The location arrives on the main thread, as on a device. */
    private fun load(model: AzanViewModel) {
        var done = false
        // done turns true only after loadPrayerTimes returns in the scope. The loop runs
        // main-looper tasks until then with no time limit, so a load that never completes hangs
        // the test.
        model.viewModelScope.launch { model.loadPrayerTimes(); done = true }
        while (!done) shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Example: "04:22" gives 4 * 60 + 22 = 262. It assumes a two-digit hour followed by one
     * separator.
     */
    private fun minutes(time: String) = time.substring(0, 2).toInt() * 60 + time.substring(3).toInt()

    /**
     * Bangkok, 21 June 2026: sunrise about 05:51, solar noon 12:20, sunset 18:49; with the first
     * method (Fajr 20°, Isha 18°) Fajr about 04:22, Asr 15:45, Isha 20:08.
     */
    @Test
    fun prayerTimesForBangkokAreInOrderAndPlausible() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        LocationServices.setLocation(Location("set").apply { latitude = 13.7563; longitude = 100.5018 })
        val model = viewModel()
        // Only year, month and day change; the hour and minute stay those of the current time.
        model.date = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 21) }
        load(model)

        val times = model.prayerTimes.get()!!.map(::minutes)
        // Equal to its sorted copy means the six times rise through the day.
        assertEquals(times.sorted(), times)
        val expected = listOf(4 * 60 + 22, 5 * 60 + 51, 12 * 60 + 20, 15 * 60 + 45, 18 * 60 + 49, 20 * 60 + 8)
        // Pairs each time with its expected value in order; a gap over 4 minutes fails with both
        // numbers shown.
        times.zip(expected).forEach { (got, want) -> assertTrue("$got vs $want", Math.abs(got - want) <= 4) }
    }

    @Test
    fun withoutALocationTheErrorStateShows() {
        val model = viewModel()
        load(model)
        assertTrue(model.isError.get())
        // In the error state prayerTimes holds an empty list, not null.
        assertTrue(model.prayerTimes.get()!!.isEmpty())
    }

    /** The 19 + 90 methods set Isha 90 minutes after Maghrib. */
    @Test
    fun nightNinetyMethodPutsIshaNinetyMinutesAfterMaghrib() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        LocationServices.setLocation(Location("set").apply { latitude = 13.7563; longitude = 100.5018 })
        val model = viewModel()
        load(model)
        // Selecting the method recomputes the times with no further load; index 5 minus index 4 is
        // Isha minus Maghrib.
        model.selectMethod(AzanViewModel.METHODS.indexOf(app.prayer.PrayerParams.ANGLES_19_NIGHT90))
        val times = model.prayerTimes.get()!!.map(::minutes)
        assertEquals(90, times[5] - times[4])
    }
}
