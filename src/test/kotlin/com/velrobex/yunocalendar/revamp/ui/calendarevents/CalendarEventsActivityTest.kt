package com.velrobex.yunocalendar.revamp.ui.calendarevents

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.fakes.RoboMenuItem
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import calendarprovider.CalendarContractProvider
import com.velrobex.thailandcalendar.R
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarEventsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun twoEventsOfTheDeviceCalendarShowInTheList() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendarId = insertCalendar()
        insertEvent(calendarId, "Planning", 10)
        insertEvent(calendarId, "Market", 14)

        val activity = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get()
        val list = activity.binding!!.recyclerView
        var shown = emptyList<String>()
        // The device calendar is read off the main thread.
        repeat(100) {
            if (shown.size < 2) {
                shadowOf(Looper.getMainLooper()).idle()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                shown = texts(list).filter { it == "Planning" || it == "Market" }
                Thread.sleep(50)
            }
        }

        assertTrue("shown: ${texts(list)}", shown.containsAll(listOf("Planning", "Market")))
        assertTrue(texts(list).contains(app.getString(R.string.today)))
    }

    @Test
    fun addEventAsksTheDeviceCalendarToInsertAnAllDayEventOnTheChosenDay() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        val activity = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = activity.calendarEventsViewModel.selectedDate

        activity.onOptionsItemSelected(RoboMenuItem(34))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, sent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, sent.data)
        assertEquals(chosen.time, sent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(sent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun insertCalendar(): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, "screen@example.com")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.NAME, "Work")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Work")
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF1E88E5.toInt())
        }
        return app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    private fun insertEvent(calendarId: Long, title: String, hour: Int) {
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start.timeInMillis)
            put(CalendarContract.Events.DTEND, start.timeInMillis + 3_600_000)
            put(CalendarContract.Events.ALL_DAY, 0)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }
}
