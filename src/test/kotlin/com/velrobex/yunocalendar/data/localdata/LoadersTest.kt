package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val gson = Gson()

    /** 2026 is the year of the horse: in December the horse is this year's animal, born 2026, age 1. */
    @Test fun zodiacMonths() = runTest {
        val months = ZodiacMonthsLoader(2026, context, gson)(this)
        assertEquals(12, months.size)
        val horse = months[11].chineseZodiacs.single { it.isThisYearZodiac }
        assertEquals(6, horse.zodiacId)
        assertEquals("2026", horse.year1)
        assertEquals("1", horse.age1)
    }

    /** A year with no zodiac file is not made up: the read fails. */
    @Test(expected = FileNotFoundException::class)
    fun zodiacMonthsOfMissingYear() = runTest {
        ZodiacMonthsLoader(2040, context, gson)(this)
    }

    /** Solar terms come from their century, decade and year; a year not in the file gives none. */
    @Test fun solarTerms() = runTest {
        val terms = SolarTermsLoader(2026, context, gson)(this)
        assertEquals(24, terms.size)
        assertEquals("dongzhi", terms.last().key)
        assertTrue(terms.last().dateText.startsWith("2026-12-22"))
        assertTrue(SolarTermsLoader(2040, context, gson)(this).isEmpty())
    }

    /** A region_additional_info file in internal storage is read instead of the bundled one. */
    @Test fun regionAdditionalInfoPrefersInternalCopy() = runTest {
        assertEquals(77, RegionAdditionalInfoLoader(context, gson)(this).regions.sumOf { it.zones.size })
        File(context.filesDir, "region_additional_info").writeText("""{"name":"x","regions":[]}""")
        assertEquals("x", RegionAdditionalInfoLoader(context, gson)(this).name)
    }
}
