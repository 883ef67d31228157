package com.velrobex.calendar2u.data.model

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TimeZone

class NcCalendarEventTest {

    private val savedZone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(savedZone)
    }

    /**
     * West of UTC, an all-day event (stored at UTC midnight) keeps its own day, while a timed
     * event at the same instant falls on the local day before.
     */
    @Test
    fun computeDateReadsAllDayEventsInUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        val utcMidnight12March2026 = 1773273600000L
        val allDayEvent = NcCalendarEvent().apply { startTime = utcMidnight12March2026; allDay = 1 }
        val timedEvent = NcCalendarEvent().apply { startTime = utcMidnight12March2026; allDay = 0 }

        assertEquals("20260312", allDayEvent.computeDate())
        assertEquals("20260311", timedEvent.computeDate())
    }
}
