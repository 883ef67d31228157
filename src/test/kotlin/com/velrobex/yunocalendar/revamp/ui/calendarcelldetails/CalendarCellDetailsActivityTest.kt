/*
 * Opens the day-details screen for 10 December 2026 under Robolectric and reads what it shows,
 * both as its own activity and as a dialog fragment hosted by that activity.
 * openTenthOfDecember2026 registers the calendar provider and loads the day's info from the data
 * manager. It then turns that info into JSON and starts the activity with it under
 * calendarCellData. The lists and text fields fill asynchronously, so the helpers advance the main
 * looper in 100 ms steps, up to 100 times, before reading. Each test ends with close, which tears
 * the activity down and drains queued main-thread work.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.di.AppComponent
import app.prefs2.PrefKeys
import app.prefs2.reminderUserPreferencesDataStore
import calendarprovider.CalendarContractProvider
import com.google.gson.Gson
import com.velrobex.thailandcalendar.R
import com.velrobex.iap.model.IapCachedResult
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** The day-details pane as its own screen: its data-binding layout is bound by the app's binder mapper. */
@RunWith(RobolectricTestRunner::class)
class CalendarCellDetailsActivityTest {

    @Test
    fun tenthOfDecember2026ShowsItsDateAndConstitutionDay() {
        val (controller, _) = openTenthOfDecember2026()
        val activity = controller.get()

        val texts = festivalTexts(activity.findViewById(R.id.recycler_view_details))
        assertTrue(activity.findViewById<TextView>(R.id.text_view_title).text.contains("2026"))
        // The info text view is expected to hold only the day of the month.
        assertEquals("10", activity.findViewById<TextView>(R.id.text_view_info).text.toString())
        assertTrue(texts.toString(), texts.any { it.contains("Constitution Day") })
        close(controller)
    }

    @Test
    fun theDialogOfTenthOfDecember2026ShowsConstitutionDay() {
        val (controller, day) = openTenthOfDecember2026()
        val dialog = CalendarCellDetailsDialogFragment()
        // The dialog gets the same JSON day string under the same key that the activity receives
        // as an intent extra.
        dialog.arguments = android.os.Bundle().apply { putString("calendarCellData", day) }
        dialog.show(controller.get().supportFragmentManager, "CalCellDetailsDFrgmt")
        // Idling the main looper runs the fragment transaction, so requireView below has a view to
        // return.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = festivalTexts(dialog.requireView().findViewById(R.id.recycler_view_details))
        assertTrue(texts.toString(), texts.any { it.contains("Constitution Day") })
        dialog.dismiss()
        close(controller)
    }

    /** With reminders on and paid for, a day's note shows when its reminder comes: the stored days (default: on the day). */
    @Test
    fun aNoteWithRemindersOnShowsTheDaysItIsRemindedBefore() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get()
        runBlocking {
            // The reminder switch is turned on and an active purchase is cached before the screen
            // opens, so the screen starts with both already stored.
            app.reminderUserPreferencesDataStore.edit { it[PrefKeys.reminderOnOffKey(app)] = true }
            dataManager.iapCachedResultRepository.setIapCachedResult(IapCachedResult(hasActivePurchase = true))
            // The note is saved for 10 December 2026, the same day the screen is opened for.
            dataManager.addCalendarNote(Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 10) }, "Dentist", true)
        }
        val (controller, _) = openTenthOfDecember2026()
        // The activity hosts the details fragment in android.R.id.content, and that fragment's
        // view model holds the observable fields read below.
        val details = (controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as CalendarCellDetailsFragment)
            .calendarCellDetailsViewModel
        // Polls for up to 100 steps of 100 ms looper time and stops as soon as the reminder text
        // is not empty.
        for (i in 0 until 100) {
            if (!details.reminderDaysText.get().isNullOrEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertEquals("Dentist", details.notesText.get())
        // No reminder days were stored, so the default text is expected.
        assertEquals("On the day", details.reminderDaysText.get())
        close(controller)
    }

    /** The screen started with 10 Dec 2026's day data, as the app passes it (JSON under "calendarCellData"). */
    private fun openTenthOfDecember2026(): Pair<ActivityController<CalendarCellDetailsActivity>, String> {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val dataManager = (app.generatedComponent() as AppComponent).dataManagerProvider.get()
        val day = runBlocking {
            // filterNotNull().first() suspends until the flow emits a non-null day, then stops
            // collecting.
            dataManager.observeCalendarDayInfo(Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 10) }).filterNotNull().first()
        }
        val json = Gson().toJson(day)
        val intent = Intent(app, CalendarCellDetailsActivity::class.java).putExtra("calendarCellData", json)
        // setup() takes the activity through create, start and resume; the JSON is also returned,
        // for the dialog test.
        return Robolectric.buildActivity(CalendarCellDetailsActivity::class.java, intent).setup() to json
    }

    /** Waits for the festivals list to fill, lays it out and reads its rows' texts. */
    private fun festivalTexts(festivals: RecyclerView): List<String> {
        for (i in 0 until 100) {
            if ((festivals.adapter?.itemCount ?: 0) > 0) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Measuring and laying out give the RecyclerView a size, so it attaches row views for its
        // items; only attached rows are read below.
        festivals.measure(0, 0)
        festivals.layout(0, 0, 1000, 2000)
        return (0 until festivals.childCount).flatMap { allTexts(festivals.getChildAt(it)) }
    }

    private fun close(controller: ActivityController<CalendarCellDetailsActivity>) {
        controller.pause().stop().destroy()
        // Compose work queued by the closed screen (frames included) runs now, not in a later test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Collects the text of every TextView under a view, depth first and in child order; other leaf
     * views add nothing.
     */
    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
