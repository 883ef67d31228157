package androidx.compose.ui.platform

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class LunarCoreTest {
    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance(o2_2.d()).apply { clear(); set(year, month - 1, day) }

    /** Chinese New Year 2026 falls on 17 February; the day before closes the 29-day twelfth month of 2025. */
    @Test fun newYear2026() {
        assertArrayEquals(intArrayOf(2026, 1, 1), o2_2.f(day(2026, 2, 17)))
        assertArrayEquals(intArrayOf(2025, 12, 29), o2_2.f(day(2026, 2, 16)))
    }

    /** 2025 has a leap sixth month beginning 25 July, after a sixth month of 30 days. */
    @Test fun leapSixthMonth2025() {
        assertArrayEquals(intArrayOf(2025, 6, 30), o2_2.f(day(2025, 7, 24)))
        assertArrayEquals(intArrayOf(2025, -6, 1), o2_2.f(day(2025, 7, 25)))
        assertArrayEquals(intArrayOf(2025, 7, 1), o2_2.f(day(2025, 8, 23)))
    }

    /** The lunar year count runs across many years: Chinese New Year 2000 was 5 February, 1950 was 17 February. */
    @Test fun earlierNewYears() {
        assertArrayEquals(intArrayOf(2000, 1, 1), o2_2.f(day(2000, 2, 5)))
        assertArrayEquals(intArrayOf(1999, 12, 29), o2_2.f(day(2000, 2, 4)))
        assertArrayEquals(intArrayOf(1950, 1, 1), o2_2.f(day(1950, 2, 17)))
    }

    /** Days strictly between two dates, whatever the time of day; negative backwards. */
    @Test fun daysBetween() {
        val a = day(1899, 2, 4).apply { set(Calendar.HOUR_OF_DAY, 23) }
        assertEquals(36854L, o2_2.e(a, day(2000, 1, 1)))
        assertEquals(-1L, o2_2.e(a, a))
        assertEquals(-2L, o2_2.e(day(2000, 1, 2), day(2000, 1, 1)))
    }

    /**
     * Solar-term position: Beginning of Spring 2026 is 4 February, reached on its eve by the table's
     * 0-based day numbers; Minor Cold is the fifth term counted from the Beginning of Winter.
     */
    @Test fun solarTermPosition() {
        assertArrayEquals(intArrayOf(6, 0), o2_2.i(day(2026, 2, 2)))
        assertArrayEquals(intArrayOf(7, 1), o2_2.i(day(2026, 2, 3)))
        assertArrayEquals(intArrayOf(4, 0), o2_2.i(day(2026, 1, 3)))
        assertArrayEquals(intArrayOf(5, 1), o2_2.i(day(2026, 1, 4)))
        assertEquals(0, o2_2.i(day(1900, 6, 1)).size)
    }

    /** Clash: a Wu (horse) branch clashes the rat, sha to the north; the latest rat year before 2026 (Bing-Wu) is 2020 (Geng-Zi), age 7. */
    @Test fun clashOfHorse() {
        val chongSha = o2_2.g(6, 42, 58)
        assertEquals(0, chongSha.chongZhi)
        assertEquals(0, chongSha.shaDirection)
        assertEquals(36, chongSha.chongYearGanZhi)
        assertEquals(7, chongSha.chongAge)
        assertEquals(false, chongSha.clashesDay)
        assertEquals(true, o2_2.g(4, 42, 58).clashesDay)
    }

    /** Sectional-term days of the month tables: Clear and Bright falls on 4 April in 2021 and 2032, Grain in Ear on 5 June 2094. */
    @Test fun monthTermTables() {
        fun termDay(k: Array<IntArray>, l: Array<IntArray>, year: Int, month: Int): Int {
            val index = year - 1900
            var run = 0
            while (index >= k[month - 1][run]) run++
            return l[month - 1][run * 4 + index % 4]
        }
        assertEquals(4, termDay(o2_2.k, o2_2.l, 2021, 4))
        assertEquals(4, termDay(o2_2.k, o2_2.l, 2032, 4))
        assertEquals(5, termDay(o2_2.k, o2_2.l, 2094, 6))
        assertEquals(4, termDay(o2_2.k, o2_2.l, 2026, 2))
        assertEquals(20, termDay(o2_2.m, o2_2.n, 2071, 3))
        assertEquals(22, termDay(o2_2.m, o2_2.n, 2026, 12))
    }
}
