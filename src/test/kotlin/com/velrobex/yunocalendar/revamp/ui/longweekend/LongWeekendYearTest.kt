/*
 * Loads long-weekend years through the app's data manager under Robolectric and checks the status,
 * the days of the first weekend, the size of the special list and the result for a year outside
 * the data.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend

import androidx.test.core.app.ApplicationProvider
import app.datamanager.Status
import app.di.AppComponent
import app.util.CommonUtils
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LongWeekendYearTest {
    /** The long weekends of 2026 list their days (months 0-based once read), the first being 4-6 April; the special list is its own file. */
    @Test fun longWeekendsOf2026ListTheirDays() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // The data manager comes from the app's generated component cast to AppComponent, the same
        // wiring the app runs on.
        val manager = (app.generatedComponent() as AppComponent).dataManagerProvider.get()
        val result = manager.loadLongWeekendYear(2026, CommonUtils.createAllRegion(), false)
        assertEquals(Status.SUCCESS, result.status)
        val first = result.data!!.longWeekendMonths.first().longWeekends.first().longWeekendDayArrayList
        assertEquals(listOf(4, 5, 6), first.map { it.day })
        // Months are 0-based here, so April is 3, as in Calendar.APRIL.
        assertTrue(first.all { it.year == 2026 && it.month == 3 })

        val special = manager.loadLongWeekendYear(2026, null, true)
        assertEquals(Status.SUCCESS, special.status)
        assertEquals(6, special.data!!.longWeekendMonths.size)
        // 2031 is expected to come back as ERROR, not as a success with no months.
        assertEquals(Status.ERROR, manager.loadLongWeekendYear(2031, null, false).status)
    }
}
