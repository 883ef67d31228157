/*
 * Exercises the device-calendar events screen under Robolectric against the calendar content
 * provider and the androidx startup provider, both registered at the start of each test. Helpers
 * insert calendars and events through the content resolver before the activity starts. The tests
 * then poll: waitUntil and the inline loop drain the main looper and sleep between checks, because
 * the screen reads calendars off the main thread. Row texts are read by laying a list out at a
 * fixed 1080x1920 size and walking its TextViews. The tests cover listing events, the insert
 * intent for a new all-day event, splitting events across days in a fixed time zone, the calendars
 * dialog surviving recreation, and saving which calendars are shown and in what colour.
 */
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
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.prefs2.PrefKeys
import app.prefs2.otherSharedPreferencesDataStore
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.GraphicsMode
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
        // Both the read and the write calendar permissions are granted before the screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val calendarId = insertCalendar()
        // Events today at 10:00 and at 14:00, each one hour long.
        insertEvent(calendarId, "Planning", 10)
        insertEvent(calendarId, "Market", 14)

        val activity = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get()
        val list = activity.binding!!.recyclerView
        var shown = emptyList<String>()
        // The device calendar is read off the main thread.
        repeat(100) {
            if (shown.size < 2) {
                shadowOf(Looper.getMainLooper()).idle()
                shown = texts(laidOut(list)).filter { it == "Planning" || it == "Market" }
                Thread.sleep(50)
            }
        }

        assertTrue("shown: ${texts(list)}", shown.containsAll(listOf("Planning", "Market")))
        // The list is also expected to contain the localized label for today.
        assertTrue(texts(list).contains(app.getString(R.string.today)))
    }

    @Test
    fun addEventAsksTheDeviceCalendarToInsertAnAllDayEventOnTheChosenDay() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        // No calendar permissions are granted in this test, and only the intent that gets sent is
        // checked.
        val activity = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The selected date is read before the menu action, so it can be compared with the
        // intent's begin time.
        val chosen = activity.calendarEventsViewModel.selectedDate

        activity.onOptionsItemSelected(RoboMenuItem(34))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity returns the next intent that the activity started, as recorded by
        // its shadow.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, sent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, sent.data)
        // The begin time must equal the selected date's milliseconds exactly.
        assertEquals(chosen.time, sent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(sent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
    }

    /** In Bangkok, an event from 22:00 to 02:00 is listed on both its days and an all-day event (stored at UTC midnight) on its one day. */
    @Test
    fun anOvernightEventIsListedOnBothDaysAndAnAllDayEventOnOne() {
        // The default zone is saved here and restored in finally, so later tests do not run in
        // Bangkok time.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Bangkok"))
        try {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
            Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
            shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            val calendarId = insertCalendar()
            // Starts at 22:00 today and lasts four hours, so it ends at 02:00 the next day.
            insertEvent(calendarId, "Late show", 22, hours = 4)
            val today = Calendar.getInstance()
            // Midnight UTC of today's local date. In Bangkok (UTC+7) that instant is 07:00 local
            // time, and the event lasts 24 hours, to 07:00 the next day.
            val utcMidnight = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear()
                set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
            }
            insertEvent(calendarId, "Holiday", 0, allDay = utcMidnight.timeInMillis)

            val list = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get().binding!!.recyclerView
            // Waits until the late event appears twice, once under each of its days.
            waitUntil { texts(laidOut(list)).count { it == "Late show" } == 2 }
            // The all-day event must appear only once, even though its UTC span crosses two local
            // days.
            assertEquals(texts(list).toString(), 1, texts(list).count { it == "Holiday" })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** The device calendars dialog stays open, with its calendars listed, when the screen is turned. */
    @Test
    fun theCalendarsDialogOutlivesTurningTheScreen() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        insertEvent(insertCalendar(), "Planning", 10)
        val screen = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup()
        screen.get().onOptionsItemSelected(RoboMenuItem(35))
        shadowOf(Looper.getMainLooper()).idle()

        screen.recreate()
        // recreate() replaces the activity instance, so the dialog is looked up again through the
        // new activity's fragment manager; this only succeeds if the fragment was restored.
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("CalendarAccountDFragment") as DialogFragment
        val accounts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only one calendar was inserted, so exactly one row is expected.
        waitUntil { laidOut(accounts).childCount == 1 }
    }

    /** The settings icon lists both device calendars in their colours; a long press puts back a calendar's own colour; an unticked one's events leave the list once saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsIconListsTheDeviceCalendarsAndSavesWhichAreShown() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velrobex.thailandcalendar.androidx-startup")
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        insertEvent(insertCalendar(), "Planning", 10)
        // A second calendar with its own colour; the first calendar keeps the default colour
        // 0xFF1E88E5.
        insertEvent(insertCalendar("Family", 0xFF43A047.toInt()), "Market", 14)
        // Work's colour was picked on an earlier visit.
        val dataManager = ((app as MyApplication).generatedComponent() as AppComponent).dataManagerProvider.get()
        runBlocking {
            // Saves the account list with Work's display colour set to 0xFFFB8C00, so the dialog
            // is expected to show that colour and not the one stored in the provider.
            dataManager.saveNcCalendarAccounts(dataManager.getNCAccountListFlow().first().onEach { if (it.displayName == "Work") it.displayColor = 0xFFFB8C00.toInt() })
        }
        try {
            val activity = Robolectric.buildActivity(CalendarEventsActivity::class.java).setup().get()
            activity.onOptionsItemSelected(RoboMenuItem(35))
            val dialog = activity.supportFragmentManager.findFragmentByTag("CalendarAccountDFragment") as DialogFragment
            val accounts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Finds the row whose texts include the given name; the list is laid out again on each
            // call, so the rows reflect the latest data.
            fun row(name: String) = laidOut(accounts).children.first { name in texts(it) }
            waitUntil { laidOut(accounts).childCount == 2 }
            assertEquals(0xFFFB8C00.toInt(), dotColor(row("Work")))
            assertEquals(0xFF43A047.toInt(), dotColor(row("Family")))

            // A long press on Work is expected to bring back the colour it was inserted with,
            // 0xFF1E88E5.
            row("Work").performLongClick()
            waitUntil { dotColor(row("Work")) == 0xFF1E88E5.toInt() }
            // Unticks Family, so after saving, its Market event should leave the list.
            row("Family").findViewById<CheckBox>(R.id.check_box_account).performClick()
            dialog.requireView().findViewById<Button>(R.id.button_save).performClick()
            // The dialog closes once the save has been stored.
            waitUntil { activity.supportFragmentManager.findFragmentByTag("CalendarAccountDFragment") == null }
            waitUntil { texts(laidOut(activity.binding!!.recyclerView)).let { "Planning" in it && "Market" !in it } }
        } finally {
            // Removes the stored unselected accounts and colour map, so these choices do not carry
            // into other tests.
            runBlocking { app.otherSharedPreferencesDataStore.edit { it.remove(PrefKeys.unselectedAccountsKey); it.remove(PrefKeys.userColorMapKey) } }
        }
    }

    /**
     * Polls for up to 20 seconds, draining the main looper and sleeping 50 ms between checks. The
     * final assertTrue calls done once more, so a success on the last check passes and a timeout
     * fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    private fun <T : View> laidOut(view: T): T = view.apply {
        // Exact measure specs give the view a fixed 1080x1920 size, so a RecyclerView binds and
        // attaches rows that can be read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The colour at the middle of a calendar row's dot. */
    private fun dotColor(row: View): Int {
        // The dot drawable is drawn into an 8x8 bitmap with bounds set to that size; the pixel at
        // (4, 4) is its centre and gives one ARGB int to compare with the expected colour.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        row.findViewById<ImageView>(R.id.image_view_color).drawable.apply { setBounds(0, 0, 8, 8) }.draw(Canvas(bitmap))
        return bitmap.getPixel(4, 4)
    }

    /**
     * Collects TextView texts depth first, in child order; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Inserts a calendar with the given display name and colour, and returns the new row id,
     * parsed from the last segment of the URI the insert returns.
     */
    private fun insertCalendar(name: String = "Work", color: Int = 0xFF1E88E5.toInt()): Long {
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.ACCOUNT_NAME, "screen@example.com")
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google")
            put(CalendarContract.Calendars.NAME, name)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
            put(CalendarContract.Calendars.CALENDAR_COLOR, color)
        }
        return app.contentResolver.insert(CalendarContract.Calendars.CONTENT_URI, values)!!.lastPathSegment!!.toLong()
    }

    /** A timed event today from hour:00 for hours, or with allDay (a UTC midnight) an all-day event on that day. */
    private fun insertEvent(calendarId: Long, title: String, hour: Int, hours: Int = 1, allDay: Long? = null) {
        // Today's date with the given hour and with minutes and seconds set to zero; the
        // milliseconds keep their current value.
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val begin = allDay ?: start.timeInMillis
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, begin)
            // An all-day event lasts 86,400,000 ms, one day; a timed event lasts hours times
            // 3,600,000 ms, so 4 hours gives 14,400,000.
            put(CalendarContract.Events.DTEND, begin + if (allDay != null) 86_400_000L else hours * 3_600_000L)
            put(CalendarContract.Events.ALL_DAY, if (allDay != null) 1 else 0)
            // The event's time zone is the current default zone, which the Bangkok test sets
            // before it inserts events.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
    }
}
