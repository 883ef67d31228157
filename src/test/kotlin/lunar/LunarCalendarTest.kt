package lunar

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velrobex.almanac.base.CalculationTimeZoneUtil
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class LunarCalendarTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun almanac(year: Int, month: Int, day: Int): YunoLunar =
        LunarCalendar.getYunoLunar(context, Calendar.getInstance(CalculationTimeZoneUtil.getCalculationTimeZone())
            .apply { clear(); set(year, month - 1, day) })

    // Stem-branch indices are 0-based from Jia-Zi: Bing-Wu 42, Ren-Xu 58, Yi-Hai 11, Wu-Zi 24, Yi-Si 41, Ji-Chou 25, Geng-Yin 26.

    /** 17 February 2026 is the first day of the first month of Bing-Wu, the year of the horse, a Ren-Xu day. */
    @Test fun chineseNewYear2026() {
        val day = almanac(2026, 2, 17)
        assertEquals(1, day.lunarMonth)
        assertEquals(1, day.lunarDay)
        assertEquals(42, day.yearGanZhi)
        assertEquals(6, day.lunarYearZhi)
        assertEquals(58, day.dayGanZhi)
        assertEquals(26, day.monthGanZhi)
    }

    /** 1 January 2000 was a Wu-Wu day; 1 January 2026, 9497 days later, is Yi-Hai, in the Wu-Zi month of Yi-Si. */
    @Test fun dayPillarsFromAnchor() {
        assertEquals(54, almanac(2000, 1, 1).dayGanZhi)
        val day = almanac(2026, 1, 1)
        assertEquals(11, day.dayGanZhi)
        assertEquals(24, day.monthGanZhi)
        assertEquals(41, day.yearGanZhi)
    }

    /** Month and solar year change on the Beginning of Spring (4 Feb 2026), not on its eve. */
    @Test fun beginningOfSpring() {
        val eve = almanac(2026, 2, 3)
        assertEquals(25, eve.monthGanZhi)
        assertEquals(41, eve.yearGanZhi)
        assertTrue(eve.solarTermEve)
        val day = almanac(2026, 2, 4)
        assertEquals(26, day.monthGanZhi)
        assertEquals(42, day.yearGanZhi)
        assertTrue(day.solarTermDay)
        assertEquals(2, day.solarTerm)
    }

    /** Officers: Jian falls on the day whose branch is the month's; on a sectional term the officer repeats. */
    @Test fun twelveOfficers() {
        // 9 Feb 2026 is a Yin (tiger) day in the Yin month: Jian; 17 Feb, a Xu day, is Cheng.
        assertEquals(0, almanac(2026, 2, 9).dayOfficer)
        assertEquals(almanac(2026, 2, 3).dayOfficer, almanac(2026, 2, 4).dayOfficer)
        assertEquals(8, almanac(2026, 2, 17).dayOfficer)
    }

    /** Pengzu: on a Hai day marriage is never suitable and is to be avoided. */
    @Test fun pengzuTaboo() {
        val day = almanac(2026, 1, 1)
        assertFalse(day.yi.contains(6))
        assertTrue(day.ji.contains(6))
    }

    /**
     * Through all of 2025 (leap sixth month) from the year cache: the day pillar steps by one, the lunar
     * day steps by one or starts a month after the month's last day, and the month pillar changes only
     * on sectional-term days.
     */
    @Test fun wholeYearFromCache() {
        val zone = CalculationTimeZoneUtil.getCalculationTimeZone()
        val c = Calendar.getInstance(zone).apply { clear(); set(2025, 0, 1) }
        var previous = LunarCalendar.getYunoLunarCached(context, c)
        var months = 1
        while (c.get(Calendar.YEAR) == 2025) {
            c.add(Calendar.DAY_OF_YEAR, 1)
            if (c.get(Calendar.YEAR) != 2025) break
            val day = LunarCalendar.getYunoLunarCached(context, c.clone() as Calendar)
            assertEquals((previous.dayGanZhi + 1) % 60, day.dayGanZhi)
            if (day.lunarDay == 1) {
                assertEquals(previous.lunarMonthDays, previous.lunarDay)
                months++
            } else {
                assertEquals(previous.lunarDay + 1, day.lunarDay)
            }
            if (day.monthGanZhi != previous.monthGanZhi) {
                assertTrue(day.solarTermDay && day.solarTerm % 2 == 0)
                assertEquals((previous.monthGanZhi + 1) % 60, day.monthGanZhi)
            }
            previous = day
        }
        // Lunar months beginning in 2025: 29 Jan, 28 Feb, ..., the leap sixth on 25 Jul, ..., 20 Dec.
        assertEquals(13, months)
    }
}
