/*
 * Tests NotesComposeViewModel directly with the application's data manager and with a navigator
 * whose date picker always answers 25 December 2026 and which rethrows reported errors. Each
 * screen is built with year and date entries in a SavedStateHandle and is not used until its year
 * list contains 2026. The tests call view model methods and check both its state flows and what
 * the data manager stores. Edits and deletes also go through NotesViewModel with the saveNotes and
 * deleteNote functions. Asynchronous results are awaited by idling the main looper and polling for
 * up to 5 seconds.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import android.os.Looper
import android.provider.CalendarContract
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel
import app.notes2.deleteNote
import app.notes2.saveNotes
import kotlinx.coroutines.runBlocking
import navigation.NavControllerNavigator
import notesnav.NotesComposeNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotesComposeViewModelTest {

    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        // Registers the calendar provider before each test, so that the data manager's calendar
        // calls reach it.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun noteTypedOnChristmas2026ShowsOnThatDayAndInTheList_thenEditsAndDeletes() {
        val screen = newScreen()
        pickChristmas(screen)
        screen.saveNewNote("Christmas dinner")
        val christmas = date(2026, 12, 25)
        // ifEmpty maps an empty note text to null, so await keeps polling until the save has
        // landed.
        assertEquals("Christmas dinner", await { runBlocking { dataManager.getCalendarNote(christmas) }.notes.ifEmpty { null } })

        // Opened again, the screen lists the note under December of the 2026 tab.
        val reopened = newScreen()
        // Selecting 2026 on a fresh screen must list the stored note. The await waits until that
        // year's page is present and not empty.
        reopened.selectYear(2026)
        val page = await { listedNotes(reopened, 2026)?.takeIf { it.isNotEmpty() } }
        // The page maps groups to note lists. Flattened, it must hold exactly one note, keyed
        // "20261225".
        assertEquals(listOf("20261225" to "Christmas dinner"), page.values.flatten().map { it.dateKey to it.notes })

        // The year list edits the note (a second text is added after the first) and deletes it.
        val list = NotesViewModel(dataManager, a3.e_2()).apply { selectedDate = christmas }
        val note = page.values.flatten().single()
        runBlocking { list.saveNotes(list, "Gifts") }
        // Saving on a day that already has a note appends the new text after " | ", which gives
        // "Christmas dinner | Gifts".
        assertEquals("Christmas dinner | Gifts", runBlocking { dataManager.getCalendarNote(christmas) }.notes)
        runBlocking { list.deleteNote(list, note) }
        // After deletion the stored note for the day has empty text. The reopened screen's 2026
        // page must then become empty too.
        assertEquals("", runBlocking { dataManager.getCalendarNote(christmas) }.notes)
        await { listedNotes(reopened, 2026)?.takeIf { it.isEmpty() } }
    }

    @Test
    fun blankNoteIsNotSavedButStillMovesTheSelectedDate() {
        val screen = newScreen()
        pickChristmas(screen)
        screen.saveNewNote("   ")
        idle()
        // The selected date still moves to the picked day, even though the blank text stores
        // nothing.
        assertEquals("20261225", screen.selectedDate.value)
        assertEquals("", runBlocking { dataManager.getCalendarNote(date(2026, 12, 25)) }.notes)
        assertTrue(runBlocking { dataManager.getAllCalendarNotesRoom() }.isEmpty())
    }

    @Test
    fun searchFindsNotesOfEveryYearGroupedWithTheirYear() {
        runBlocking {
            dataManager.addCalendarNote(date(2026, 12, 25), "Christmas dinner", false)
            dataManager.addCalendarNote(date(2027, 1, 1), "New year dinner", false)
            dataManager.addCalendarNote(date(2027, 1, 2), "Dentist", false)
        }
        val screen = newScreen()
        screen.onSearchClick()
        screen.onSearch("dinner")
        // The search result is a map with one group per year. Waiting for exactly two groups means
        // both 2026 and 2027 matches have arrived. "Dentist" does not contain "dinner", so the
        // 2027 group holds only 1 January.
        val found = await {
            (screen.contentUiState.value as? NotesScreenUiState.Success)?.data?.searchResult?.takeIf { it.size == 2 }
        }
        assertEquals(listOf("20261225"), found.entries.first().value.map { it.dateKey })
        assertEquals(listOf("20270101"), found.entries.last().value.map { it.dateKey })
        // Only the start of the key is checked, so the key may carry more than the year.
        assertTrue(found.keys.first().startsWith("2026"))
    }

    /** The screen as the notes route opens it on 25 Dec 2026, with a picker that answers that day. */
    private fun newScreen() =
        NotesComposeViewModel(SavedStateHandle(mapOf("year" to "2026", "date" to "20261225")), NavControllerNavigator(), dataManager)
            .also { it.view = PickerAnswering(LocalDate.of(2026, 12, 25)) }
            .also { screen -> await<Any> { screen.years.value.takeIf { 2026 in it } } }

    /**
     * Opening the picker through the navigator makes it answer at once. The await confirms that
     * the dialog data now holds 25 December 2026.
     */
    private fun pickChristmas(screen: NotesComposeViewModel) {
        screen.onDatePickerClick()
        await { screen.addEditNotesDialogUiData.value.selectedLocalDate.takeIf { it == LocalDate.of(2026, 12, 25) } }
    }

    /**
     * scrollToPositionList and notesHashMapList are indexed in step, so the position of the year
     * picks its page. The result is null while the state is not Success or while the year is
     * absent.
     */
    private fun listedNotes(screen: NotesComposeViewModel, year: Int) =
        (screen.contentUiState.value as? NotesScreenUiState.Success)?.data?.let { data ->
            val index = data.scrollToPositionList.indexOf(year)
            if (index < 0) null else data.notesHashMapList[index]
        }

    /**
     * idle() runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls after each idle with 20 ms real-time sleeps, and throws AssertionError once 5 seconds
     * have passed.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            get()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    /**
     * clear() zeroes every field, including the time of day, and the month is shifted to
     * Calendar's zero-based numbering. For example, date(2026, 12, 25) sets month 11, day 25, at
     * midnight.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    /**
     * showDatePicker calls back immediately with the fixed answer and ignores the locale, bounds
     * and current date. handleError and showErrorDialog rethrow, so any error the screen reports
     * fails the test. The other methods do nothing.
     */
    private class PickerAnswering(private val answer: LocalDate) : NotesComposeNavigator {
        override fun showDatePicker(locale: Locale, firstDayOfWeek: Int, selectedDate: LocalDate, minDate: LocalDate,
                                    maxDate: LocalDate, onDateSelected: (LocalDate) -> Unit) = onDateSelected(answer)
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showMessage(message: String?) {}
        override fun showMessageRes(messageRes: Int) {}
        override fun openUrl(url: String) {}
        override fun handleError(throwable: Throwable?) { throw throwable!! }
        override fun showInfoDialog(header: String?, message: String?) {}
        override fun logFirebaseEvent(eventName: String?, event: String) {}
        override fun showMessageDialog(title: String?, message: String?, action: (() -> Unit)?) {}
        override fun showDialog(title: String?, message: String?, positiveButtonText: String?, negativeButtonText: String?,
                                positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {}
        override fun showErrorDialog(throwable: Throwable?, action: (() -> Unit)?) { throw throwable!! }
        override fun dismissScreen() {}
        override fun hideKeyboard() {}
        override fun finishSafely() {}
    }
}
