package app.datamanager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.TimeZone

class MoonPhasesTest {
    private val utc = TimeZone.getTimeZone("UTC")
    private val bangkok = TimeZone.getTimeZone("Asia/Bangkok")

    /** 2026: full moon 3 Jan 10:03 UTC, last quarter 10 Jan 15:48, new moon 18 Jan 19:52, first quarter 26 Jan 04:47. */
    @Test
    fun principalPhasesOfJanuary2026FallOnTheirDays() {
        assertEquals(2, MoonPhases.phaseOn(2026, 1, 3, utc))
        assertEquals(3, MoonPhases.phaseOn(2026, 1, 10, utc))
        assertEquals(0, MoonPhases.phaseOn(2026, 1, 18, utc))
        assertEquals(1, MoonPhases.phaseOn(2026, 1, 26, utc))
        assertNull(MoonPhases.phaseOn(2026, 1, 4, utc))
    }

    /** The new moon of 18 Jan 19:52 UTC is already 19 Jan in Bangkok (UTC+7). */
    @Test
    fun thePhaseDayFollowsTheTimeZone() {
        assertNull(MoonPhases.phaseOn(2026, 1, 18, bangkok))
        assertEquals(0, MoonPhases.phaseOn(2026, 1, 19, bangkok))
    }
}
