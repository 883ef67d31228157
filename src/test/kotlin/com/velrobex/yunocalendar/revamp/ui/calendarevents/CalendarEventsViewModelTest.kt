/*
 * Tests that calendars and events written to a calendar content provider registered by Robolectric
 * come back from the events view model. They also test that visibility and colour changes saved
 * through the calendar-account view model change what that view model later emits. Each test first
 * inserts calendars and one-hour events through the app's content resolver, using the two private
 * helpers. So the provider must be registered and both calendar permissions granted in setUp
 * before any insert. Every view model gets its data manager from the application's generated
 * component.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarevents

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.calendaraccount.SaveClickedCoroutine
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarEventsViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, not a stored value: each read asks the component's provider again, so whether two
     * reads give one instance depends on how that provider is scoped.
     */
    private val dataManager get() = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()

    @Before
    fun setUp() {
        // Registers the calendar provider under the platform's calendar authority, so the helper
        // inserts and the view models' queries reach it.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        // Grants both calendar permissions on the shadow application, so permission checks in the
        // code under test pass.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    @Test
    fun twoEventsOfTheDeviceCalendarsShow() = runBlocking {
        // The two events start at 10:00 and 14:00 today, which is the order the assertion below
        // expects.
        insertEvent(insertCalendar("events-a@example.com", "Work"), "Planning", 10)
        insertEvent(insertCalendar("events-a@example.com", "Home"), "Market", 14)

        // first() takes only the flow's first emission, so the assertion sees what the view model
        // emits first.
        val events = CalendarEventsViewModel(dataManager, e_2()).ncCalendarEvents.first()

        assertEquals(listOf("Planning", "Market"), events.map { it.title })
    }

    @Test
    fun hidingACalendarInTheAccountDialogHidesItsEventsAndTheChosenColourShows() = runBlocking {
        insertEvent(insertCalendar("events-b@example.com", "Work"), "Planning", 10)
        insertEvent(insertCalendar("events-b@example.com", "Home"), "Market", 14)
        val accountModel = CalendarAccountViewModel(dataManager, e_2())
        // displayContent fills calendarAccounts through work posted to the main looper; idling
        // runs that work, so the value is set before the !! below.
        accountModel.displayContent()
        shadowOf(Looper.getMainLooper()).idle()
        val accounts = accountModel.calendarAccounts.value!!
        // The account rows are changed directly on the objects the view model holds; the save
        // below is what carries these changes into storage.
        accounts.first { it.title == "Home" }.isVisible = false
        accounts.first { it.title == "Work" }.displayColor = GREEN

        // Calls the save step as a suspend function inside runBlocking, so it has finished before
        // the new events view model reads.
        SaveClickedCoroutine(accountModel).invokeSuspend()

        val events = CalendarEventsViewModel(dataManager, e_2()).ncCalendarEvents.first()
        assertEquals(listOf("Planning"), events.map { it.title })
        // single() also fails unless exactly one event remains; its colour must be the one set in
        // the dialog, not the colour given at insert.
        assertEquals(GREEN, events.single().color)
    }

    /**
     * Inserts a calendar row and returns its id, parsed from the last path segment of the URI the
     * provider returns; the !! turns a null URI from a failed insert into a test failure.
     */
    private fun insertCalendar(account: String, name: String): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, account)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.NAME, name)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            // Every calendar starts with this same colour, so a different colour on an event can
            // only come from the save.
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF1E88E5.toInt())
        }
        return app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    /**
     * Inserts a one-hour timed event today at hour:00. Seconds and milliseconds keep the current
     * time's values, since only hour and minute are set. For example, hour 10 gives a start at
     * 10:00 and an end 3,600,000 ms, or one hour, later.
     */
    private fun insertEvent(calendarId: Long, title: String, hour: Int) {
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start.timeInMillis)
            put(CalendarContract.Events.DTEND, start.timeInMillis + 3_600_000)
            put(CalendarContract.Events.ALL_DAY, 0)
            // Stores the default zone's id, the same zone Calendar.getInstance() used to compute
            // the start.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }

    private companion object {
        /**
         * The colour chosen for the Work calendar in the account dialog, and expected back on its
         * remaining event.
         */
        const val GREEN = 0xFF43A047.toInt()
    }
}
