package com.velrobex.yunocalendar.revamp.ui.azan

import android.location.Location
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.di.AppComponent
import com.google.android.gms.location.LocationServices
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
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

    private fun minutes(time: String) = time.substring(0, 2).toInt() * 60 + time.substring(3).toInt()

    /** Bangkok, 21 June 2026: published tables give about 04:1x, 05:51, 12:20, 15:45, 18:49, 20:0x. */
    @Test
    fun prayerTimesForBangkokAreInOrderAndPlausible() = runBlocking {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        LocationServices.setLocation(Location("set").apply { latitude = 13.7563; longitude = 100.5018 })
        val model = viewModel()
        model.date = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 21) }
        model.loadPrayerTimes()

        val times = model.prayerTimes.get()!!.map(::minutes)
        assertEquals(times.sorted(), times)
        val expected = listOf(4 * 60 + 12, 5 * 60 + 51, 12 * 60 + 20, 15 * 60 + 45, 18 * 60 + 49, 20 * 60 + 4)
        times.zip(expected).forEach { (got, want) -> assertTrue("$got vs $want", Math.abs(got - want) <= 6) }
    }

    @Test
    fun withoutALocationTheErrorStateShows() = runBlocking {
        val model = viewModel()
        model.loadPrayerTimes()
        assertTrue(model.isError.get())
        assertTrue(model.prayerTimes.get()!!.isEmpty())
    }

    /** The 19 + 90 methods set Isha 90 minutes after Maghrib. */
    @Test
    fun nightNinetyMethodPutsIshaNinetyMinutesAfterMaghrib() = runBlocking {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        LocationServices.setLocation(Location("set").apply { latitude = 13.7563; longitude = 100.5018 })
        val model = viewModel()
        model.loadPrayerTimes()
        model.selectMethod(AzanViewModel.METHODS.indexOf(app.prayer.PrayerParams.ANGLES_19_NIGHT90))
        val times = model.prayerTimes.get()!!.map(::minutes)
        assertEquals(90, times[5] - times[4])
    }
}
