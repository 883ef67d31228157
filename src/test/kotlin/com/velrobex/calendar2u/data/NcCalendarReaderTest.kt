/*
 * Tests NcCalendarReader's queries against Robolectric's calendar content provider, which setUp
 * seeds with two calendars and three events. queryEvents takes a start Calendar, an end Calendar
 * and a list of accounts. With an empty list, every calendar's events in range come back. Accounts
 * from queryCalendarAccounts can be deselected or recoloured to filter events or override their
 * colour. Each event carries its day as a yyyyMMdd string, the account name, the calendar id, the
 * colour and the all-day flag.
 */
package com.velrobex.calendar2u.data

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import calendarprovider.CalendarContractProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NcCalendarReaderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * These ids come from the provider's insert URIs and are compared with the ids on the returned
     * events and accounts.
     */
    private var workId = 0L
    private var homeId = 0L

    @Before
    fun setUp() {
        // The provider has to be registered under the calendar authority before any insert or
        // query.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        workId = insertCalendar("ann@example.com", "com.google", "Work", 0xFF1E88E5.toInt())
        homeId = insertCalendar("Phone", "LOCAL", "Home", 0xFF43A047.toInt())
        // A timed event on 10 March 2026, 10:00-11:00 local time.
        insertEvent(workId, "Planning", localTime(2026, 3, 10, 10), localTime(2026, 3, 10, 11), 0)
        // An all-day event on 12 March 2026, stored from UTC midnight to the next UTC midnight.
        insertEvent(homeId, "Market", utcMidnight(2026, 3, 12), utcMidnight(2026, 3, 13), 1)
        // Outside March.
        insertEvent(workId, "Review", localTime(2026, 4, 2, 9), localTime(2026, 4, 2, 10), 0)
    }

    @Test
    fun eventsInRangeComeBackForTheirDaysWithTheirCalendar() {
        // The empty account list applies no selection or colour change, so both March events come
        // back. Review lies in April, outside the range.
        val events = NcCalendarReader.queryEvents(context, march2026Start(), march2026End(), emptyList())

        assertEquals(listOf("Planning", "Market"), events.map { it.title })
        // The all-day event is stored from UTC midnight, and its date string is expected to be
        // that UTC day.
        assertEquals(listOf("20260310", "20260312"), events.map { it.date })
        assertEquals(listOf("ann@example.com", "Phone"), events.map { it.accountName })
        assertEquals(listOf(workId, homeId), events.map { it.calendarId })
        assertEquals(listOf(0xFF1E88E5.toInt(), 0xFF43A047.toInt()), events.map { it.color })
        // allDay keeps the provider's 0 or 1 flag, and the second event is the all-day one.
        assertEquals(1, events[1].allDay)
    }

    @Test
    fun unselectedCalendarIsLeftOutAndChosenColourApplies() {
        val accounts = NcCalendarReader.queryCalendarAccounts(context)
        // Accounts come back in insertion order. The lookups below find them by id, so they do not
        // depend on that order.
        assertEquals(listOf("Work", "Home"), accounts.map { it.title })
        // selected and displayColor are changed on the returned objects, which are then passed
        // back to queryEvents.
        accounts.first { it.calendarId == homeId }.selected = false
        accounts.first { it.calendarId == workId }.displayColor = 0xFFE53935.toInt()

        val events = NcCalendarReader.queryEvents(context, march2026Start(), march2026End(), accounts)

        assertEquals(listOf("Planning"), events.map { it.title })
        // The account's displayColor replaces the calendar colour on its events.
        assertEquals(0xFFE53935.toInt(), events[0].color)
    }

    private fun insertCalendar(accountName: String, accountType: String, displayName: String, color: Int): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
            put(CalendarContract.Calendars.NAME, displayName)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)
            put(CalendarContract.Calendars.CALENDAR_COLOR, color)
        }
        return context.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    private fun insertEvent(calendarId: Long, title: String, start: Long, end: Long, allDay: Int) {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, end)
            put(CalendarContract.Events.ALL_DAY, allDay)
            // All-day rows use UTC, as the calendar provider expects for all-day events. Timed
            // rows use the default zone that localTime builds in.
            put(CalendarContract.Events.EVENT_TIMEZONE, if (allDay == 1) "UTC" else TimeZone.getDefault().id)
        }
        context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    private fun localTime(year: Int, month: Int, day: Int, hour: Int): Long =
        Calendar.getInstance().apply {
            // clear() resets every field, so minutes, seconds and millis are 0. The month is given
            // 1-based and passed as month - 1 because Calendar months start at 0.
            clear()
            set(year, month - 1, day, hour, 0)
        }.timeInMillis

    private fun utcMidnight(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month - 1, day)
        }.timeInMillis

    private fun march2026Start() = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 1) }

    /**
     * The end is the last whole second of the month, and clear() leaves its millis at 0.
     */
    private fun march2026End() = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 31, 23, 59, 59) }
}
