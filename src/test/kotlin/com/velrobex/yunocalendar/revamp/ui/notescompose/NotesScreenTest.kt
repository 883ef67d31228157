/*
 * Drives the notes Compose screen under Robolectric and checks two things for a given day: what
 * the screen shows and what the data manager stores. The data manager comes from the app's DI
 * component, and a calendar content provider is registered before each test. Each test builds a
 * fresh view model and activity through openScreen, then acts through semantics nodes. The Host
 * object answers the screen's navigator calls. Its date picker returns whatever day pick holds,
 * and its confirm dialog runs the positive action at once, so a test steers the date by setting
 * pick before the tap. Every wait goes through await, which idles the main looper on each poll.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import android.os.Looper
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import navigation.NavControllerNavigator
import notesnav.NotesComposeNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NotesScreenTest {

    /**
     * An empty rule has no activity of its own. Content is set on a Robolectric-built
     * ComponentActivity in openScreen, and the rule is used only to find nodes and wait.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolved lazily from the application's component, so the lookup happens on first use inside
     * a test, and the tests and the view model share this one instance.
     */
    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        // Host is a singleton object, so pick survives between tests. Resetting it here keeps the
        // BOXING_DAY value set in anEditOnAnotherDayMovesTheNote from leaking into the next test.
        Host.pick = CHRISTMAS
        // Registers CalendarContractProvider under the CalendarContract authority, so calendar
        // queries made during the test resolve to it in the Robolectric environment.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun addANoteOnChristmasAndSeeItListed() {
        openScreen()
        addNote("Christmas dinner")
        waitForText("Christmas dinner")
        // stored() reads 25 December 2026 straight from the data manager, so this checks the saved
        // note and not just the visible list.
        assertEquals("Christmas dinner", stored())
        // Never synced: no "Last synced" line.
        compose.onAllNodes(hasText("Last synced", substring = true)).assertCountEquals(0)
    }

    @Test
    fun editANoteFromItsOptions() {
        openScreen()
        addNote("Christmas dinner")
        waitForText("Christmas dinner")
        // onNodeWithContentDescription needs exactly one match, so the single added note gives a
        // single Options button.
        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Edit").performClick()
        // The edit dialog's field is the only node with a set-text action. performTextReplacement
        // replaces the whole text instead of appending to it.
        compose.onNode(hasSetTextAction()).performTextReplacement("Christmas dinner at home")
        compose.onNodeWithText("OK").performClick()
        waitForText("Christmas dinner at home")
        assertEquals("Christmas dinner at home", stored())
    }

    @Test
    fun anEditOnAnotherDayMovesTheNote() {
        openScreen()
        addNote("Christmas dinner")
        waitForText("Christmas dinner")
        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Edit").performClick()
        // Set before the date row is tapped, so Host.showDatePicker answers 26 December when the
        // row calls it.
        Host.pick = BOXING_DAY
        // The dialog's date row shows the note's day in the localized FULL style. Tapping it calls
        // the host date picker, which hands back pick at once.
        compose.onNodeWithText(CHRISTMAS.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))).performClick()
        awaitDate(BOXING_DAY)
        compose.onNodeWithText("OK").performClick()
        // A move is proven through the data manager: the 26th now reads the text and the 25th
        // reads back empty.
        await { stored(26) == "Christmas dinner" && stored(25) == "" }
    }

    @Test
    fun deleteANoteFromItsOptions() {
        openScreen()
        addNote("Christmas dinner")
        waitForText("Christmas dinner")
        compose.onNodeWithContentDescription("Options").performClick()
        // Delete goes through Host.showDialog, which runs the positive action immediately, so the
        // prompt is confirmed without a tap.
        compose.onNodeWithText("Delete").performClick()
        waitForText("No notes yet")
        assertEquals("", stored())
    }

    @Test
    fun searchFindsTheNoteUnderItsYearAndMonth() {
        openScreen()
        addNote("Christmas dinner")
        waitForText("Christmas dinner")
        compose.onNodeWithContentDescription("Search").performClick()
        // Once search is open, its field is the only node with a set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("dinner")
        // Results are grouped under the year (with its suffix) and the month.
        await { compose.onAllNodes(hasText("2026/", substring = true) and hasText("  December", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText fails if no node or several nodes match, so the note appears exactly once
        // among the results.
        compose.onNodeWithText("Christmas dinner").assertExists()
    }

    @Test
    fun aBlankNoteCannotBeSaved() {
        openScreen()
        // The add dialog stays open here. The OK button is checked while the field holds only
        // three spaces.
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.onNodeWithText("OK").assertIsNotEnabled()
    }

    /** The notes route opened on 25 Dec 2026, hosted by a screen whose date picker answers that day. */
    private fun openScreen() {
        // Route arguments arrive as strings in a SavedStateHandle: year "2026" and date "20261225"
        // for 25 December 2026.
        val viewModel = NotesComposeViewModel(
            SavedStateHandle(mapOf("year" to "2026", "date" to "20261225")), NavControllerNavigator(), dataManager
        )
        // setup() drives the activity through its start-up before setContent. Passing Host routes
        // date picks and dialogs to the test's answers.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            NotesScreen(onBackClick = {}, onSignInClick = {}, onReminderSettingsClick = {}, viewModel = viewModel, host = Host)
        }
        // Before any click, waits until the view model's years contain 2026, which shows the first
        // load has reached the main thread.
        await { viewModel.years.value.contains(2026) }
    }

    /** Add (the dialog is dated the route's day, 25 December 2026), type the text and press OK. */
    private fun addNote(text: String) {
        compose.onNodeWithContentDescription("Add").performClick()
        // Waiting for the date row confirms the dialog is composed before text is typed into it.
        awaitDate(CHRISTMAS)
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText("OK").performClick()
    }

    /** Waits until the text shows, with the add/edit dialog closed. */
    private fun waitForText(text: String) = await {
        // The second clause matters. The typed text also sits in the dialog's field, so a text
        // match alone could succeed before OK closes the dialog. No set-text node left means the
        // dialog is gone.
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() &&
            compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty()
    }

    /** Waits until the dialog's date row shows the picked day. */
    private fun awaitDate(day: LocalDate) = await {
        // useUnmergedTree finds the date text even when a parent, such as a clickable row, merges
        // its children's semantics.
        compose.onAllNodes(hasText(day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()
    }

    /** The view model and Room answer through the main looper, which Robolectric runs only when idled. */
    private fun await(condition: () -> Boolean) = compose.waitUntil(15000) {
        // Idling runs work posted to the main looper on every poll. waitUntil fails after 15000 ms
        // if the condition never becomes true.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun stored(day: Int = 25) = runBlocking {
        // clear() resets every field before set(), so the key has no time of day: for example, day
        // 26 gives 26 December 2026 at 00:00.
        dataManager.getCalendarNote(Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, day) }).notes
    }

    /**
     * Implements only what the screen calls from the navigator. The date picker ignores its
     * locale, range and selected date and always answers pick.
     */
    private object Host : NotesComposeNavigator {
        var pick: LocalDate = CHRISTMAS
        override fun showDatePicker(locale: Locale, firstDayOfWeek: Int, selectedDate: LocalDate, minDate: LocalDate,
                                    maxDate: LocalDate, onDateSelected: (LocalDate) -> Unit) = onDateSelected(pick)
        /** The user confirms the host's dialog (the delete prompt). */
        override fun showDialog(title: String?, message: String?, positiveButtonText: String?, negativeButtonText: String?,
                                positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) = positiveAction!!()
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showMessage(message: String?) {}
        override fun showMessageRes(messageRes: Int) {}
        override fun openUrl(url: String) {}
        /**
         * handleError and showErrorDialog rethrow, so any error the screen reports fails the
         * running test instead of being ignored.
         */
        override fun handleError(throwable: Throwable?) { throw throwable!! }
        override fun showInfoDialog(header: String?, message: String?) {}
        override fun logFirebaseEvent(eventName: String?, event: String) {}
        override fun showMessageDialog(title: String?, message: String?, action: (() -> Unit)?) {}
        override fun showErrorDialog(throwable: Throwable?, action: (() -> Unit)?) { throw throwable!! }
        override fun dismissScreen() {}
        override fun hideKeyboard() {}
        override fun finishSafely() {}
    }

    private companion object {
        /**
         * Both days fall in December 2026, matching the route's year and the Calendar lookup in
         * stored().
         */
        val CHRISTMAS: LocalDate = LocalDate.of(2026, 12, 25)
        val BOXING_DAY: LocalDate = LocalDate.of(2026, 12, 26)
    }
}
