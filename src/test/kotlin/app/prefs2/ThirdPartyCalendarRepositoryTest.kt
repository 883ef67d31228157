/*
 * Exercises ThirdPartyCalendarRepository over Robolectric's calendar content provider. Before each
 * test, setUp seeds the provider with two calendars, each holding one event on the same day.
 * Calendar choices saved with saveAccounts in one StoreFile block must come back in a new
 * repository opened on the same file, and getEventsForDate must drop the events of a deselected
 * calendar. Each test grants or denies READ_CALENDAR through the application's shadow before it
 * reads.
 */
package app.prefs2

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import calendarprovider.CalendarContractProvider
import com.google.gson.Gson
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThirdPartyCalendarRepositoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * This temporary preferences file is shared by the blocks of one test, and each block reopens
     * it with a new DataStore.
     */
    private val store = StoreFile("OTHER_SHARED_PREFERENCES_NAME.preferences_pb")

    @Before
    fun setUp() {
        // Registers the provider under the calendar authority so that the inserts below and the
        // repository's queries reach it. It has to run before insertCalendar.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        val work = insertCalendar("Work")
        val home = insertCalendar("Home")
        insertEvent(work, "Planning")
        insertEvent(home, "Market")
    }

    @Test
    fun hiddenCalendarStaysHiddenAfterReopenAndItsEventsAreLeftOut() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR)
        store.withPreferences { ds ->
            val repository = ThirdPartyCalendarRepository(context, Gson(), ds)
            val accounts = repository.queryCalendarAccounts(context)
            // The account list is changed in place and then saved whole, so Work keeps the
            // selected value the query gave it.
            accounts.first { it.title == "Home" }.selected = false
            repository.saveAccounts(accounts)
        }
        // A second block with a fresh DataStore reads both the saved choices and the day's events,
        // so both asserts check what survived the reopen.
        val (selected, titles) = store.withPreferences { ds ->
            val repository = ThirdPartyCalendarRepository(context, Gson(), ds)
            val accounts = repository.queryCalendarAccounts(context)
            accounts.associate { it.title to it.selected } to
                repository.getEventsForDate(day()).first().map { it.title }
        }
        assertEquals(mapOf("Work" to true, "Home" to false), selected)
        assertEquals(listOf("Planning"), titles)
    }

    /** A read stores its query time in the store it watches; that alone must not start another read. */
    @Test
    fun aReadDoesNotStartTheNextOne() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CALENDAR)
        // The flow does not complete on its own. If each stored query time set off another read,
        // ten emissions would arrive within two seconds and toList would return a list. A null
        // from withTimeoutOrNull shows that fewer than ten arrived in that time.
        val tenReads = store.withPreferences { ds ->
            withTimeoutOrNull(2_000) { ThirdPartyCalendarRepository(context, Gson(), ds).getEventsByRange(2026, 2026).take(10).toList() }
        }
        assertEquals(null, tenReads)
    }

    @Test
    fun withoutCalendarPermissionThereAreNoCalendars() {
        shadowOf(context).denyPermissions(Manifest.permission.READ_CALENDAR)
        // With READ_CALENDAR denied, the query is expected to return nothing, even though setUp
        // inserted two calendars.
        val accounts = store.withPreferences { ThirdPartyCalendarRepository(context, Gson(), it).queryCalendarAccounts(context) }
        assertEquals(0, accounts.size)
    }

    /**
     * clear() zeroes every field, so minutes, seconds and millis are 0. The default hour 0 gives
     * the start of the queried day, and hours 10 and 11 frame the inserted events in local time.
     */
    private fun day(hour: Int = 0): Calendar = Calendar.getInstance().apply {
        clear()
        set(2026, Calendar.MARCH, 10, hour, 0)
    }

    private fun insertCalendar(name: String): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, "ann@example.com")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.NAME, name)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF1E88E5.toInt())
        }
        // The provider returns the new row's URI, and its last segment is the calendar id that
        // insertEvent stores on each event.
        return context.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    private fun insertEvent(calendarId: Long, title: String) {
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, day(10).timeInMillis)
            put(CalendarContract.Events.DTEND, day(11).timeInMillis)
            put(CalendarContract.Events.ALL_DAY, 0)
            // The event uses the default time zone, the same one day() builds in, so it falls on
            // the queried local day.
            put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
        }
        context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }
}
