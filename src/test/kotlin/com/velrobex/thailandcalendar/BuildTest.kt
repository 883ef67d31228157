package com.velrobex.thailandcalendar

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.lunar2.LunarCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildTest {
    /** The app's resources are linked by aapt into the apk that Robolectric loads. */
    @Test fun appResourcesLoad() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("Thailand Calendar", context.getString(R.string.app_name))
    }

    /** The packed lunar table: 2025 has a leap sixth month, 2026 none; the 2026 new-year month has 30 days. */
    @Test fun lunarMonthTable() {
        assertEquals(29, LunarCalendar.getDaysInMonth(2025, -6))
        assertEquals(0, LunarCalendar.getDaysInMonth(2025, -5))
        assertEquals(0, (1..12).sumOf { LunarCalendar.getDaysInMonth(2026, -it) })
        assertEquals(30, LunarCalendar.getDaysInMonth(2026, 1))
        assertEquals(29, LunarCalendar.getDaysInMonth(2026, 2))
    }
}
