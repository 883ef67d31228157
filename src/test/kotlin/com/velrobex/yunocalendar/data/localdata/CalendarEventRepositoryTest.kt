/*
 * Checks the main screen's year grid for 2026 in English: fourteen items, twelve month tiles of
 * type 1 followed by tiles of types 2 and 3. getYearSuffix turns the Gregorian year into the
 * Buddhist era (2026 + 543 = 2569).
 */
package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarEventRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** A year shows its twelve months, then the two long-weekend tiles; the title year is Buddhist era. */
    @Test fun yearTiles() {
        val items = CalendarEventRepository.getMainScreenActionItems(context, Locale.ENGLISH, 2026)
        assertEquals(14, items.size)
        // Subtracting 11 from month gives 0 for the twelfth tile, so tile months are zero-based.
        assertEquals(listOf(1, 0, 2026, "December"), items[11].let { listOf(it.type, it.month - 11, it.year, it.displayText) })
        assertEquals(listOf(2, 3), items.drop(12).map { it.type })
        assertEquals("2569", CalendarEventRepository.getYearSuffix(2026, context))
    }
}
