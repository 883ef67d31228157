package solarterm

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class SolarTermTableTest {
    private fun term(year: Int, index: Int): Pair<Int, Int> {
        val day = SolarTermTable.termDays[(year - 1900) * 24 + index]
        val c = GregorianCalendar(year, Calendar.JANUARY, 1).apply { add(Calendar.DAY_OF_YEAR, day) }
        return c.get(Calendar.MONTH) + 1 to c.get(Calendar.DAY_OF_MONTH)
    }

    /** 2026: Minor Cold 5 Jan, Beginning of Spring 4 Feb, Spring Equinox 20 Mar, Summer Solstice 21 Jun, Winter Solstice 22 Dec (China time). */
    @Test fun terms2026() {
        assertEquals(1 to 5, term(2026, 0))
        assertEquals(2 to 4, term(2026, 2))
        assertEquals(3 to 20, term(2026, 5))
        assertEquals(6 to 21, term(2026, 11))
        assertEquals(12 to 22, term(2026, 23))
    }

    /** Beginning of Spring 2021 fell on 3 February, Winter Solstice 2020 on 21 December. */
    @Test fun earlierTerms() {
        assertEquals(2 to 3, term(2021, 2))
        assertEquals(12 to 21, term(2020, 23))
    }
}
