/*
 * Renders the route screen Interactive2Screen under a compose rule, backed by a real
 * Interactive2ViewModel and the app's data manager, and checks paging by arrow and by swipe, the
 * zodiac dialog and the notes dialog. Each test builds the view model from a SavedStateHandle
 * holding the year "2026" and a month number under "data", as the route passes them, then waits
 * for holiday names to appear. The count helpers advance the Robolectric main looper by 100 ms
 * before each lookup so delayed reloads posted by the view model can run. The rule chain registers
 * ComponentActivity before the compose rule launches it.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.onRoot
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose.CalendarCellDetailsComposeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.util.Calendar
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import navigation.NavControllerNavigator
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Interactive2ScreenTest {
    /**
     * Not annotated as a rule itself: it runs as the inner rule of the chain below, after the
     * activity has been registered.
     */
    val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not list. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Lets the shadow package manager resolve ComponentActivity, so the compose rule's
            // launch of it can succeed.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Before
    fun setUp() {
        // Registers CalendarContractProvider for CalendarContract.AUTHORITY, so calendar queries
        // made while the screen loads are answered in this process.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    /**
     * Resolved on first use and then kept for the rest of the test.
     */
    private val dataManager by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    /** Shows the route's screen for a month of 2026, as MainNavHost does, and gives its view model. */
    private fun showMonth(month: String): Interactive2ViewModel {
        // The month goes in as a string under "data", e.g. "12" for December; the year is always
        // 2026 here.
        val model = Interactive2ViewModel(SavedStateHandle(mapOf("year" to "2026", "data" to month)), NavControllerNavigator(), dataManager)
        // Every callback is a no-op and handler is null, so the tests can observe only what is
        // drawn and the view model's own state.
        compose.setContent {
            Interactive2Screen(
                isLoading = false,
                onAddCalvoRioItemIntoCalendar = {},
                onReminderSettingsClick = {},
                onBirthdayClick = {},
                onAlmanacClick = {},
                onEventClick = {},
                onFindFlightClick = {},
                onAddCalendarEventClick = {},
                onRequestCalendarPermissionClick = {},
                onRegionTextClicked = {},
                onBackClick = {},
                model = model,
                handler = null,
            )
        }
        return model
    }

    @Test
    fun decemberShowsConstitutionDayAndNextMonthMovesTheGrid() {
        val model = showMonth("12")

        // waitUntil re-runs the count, which itself advances the looper, until the holiday appears
        // or 30 s pass.
        compose.waitUntil(30_000) { compose.onAllNodesWithTextCount("Constitution Day") > 0 }
        // The tab row's title is the year of the shown month.
        assertEquals("2026", (model.scrollableTabRowUiDataRow.value as YunoEventsUiState.LoadedState).data.title)

        // Moving right from December 2026 reaches January 2027, so the year title changes as well.
        compose.onNodeWithContentDescription("Navigate Right").performClick()

        compose.waitUntil(30_000) { compose.onAllNodesWithTextCount("New Year") > 0 }
        // Checks that December's grid was replaced, not merely joined by January's.
        compose.onNodeWithText("Constitution Day", substring = true).assertDoesNotExist()
        assertEquals("2027", (model.scrollableTabRowUiDataRow.value as YunoEventsUiState.LoadedState).data.title)
    }

    /** A leftward swipe over March's grid pages on to April, as the tabs and arrows do. */
    @Test
    fun swipingLeftPagesFromMarchToApril() {
        val model = showMonth("3")
        // The test expects Makha Bucha in March's grid and Chakri Memorial Day in April's, so each
        // name marks which month is on screen.
        compose.waitUntil(30_000) { compose.onAllNodesWithTextCount("Makha Bucha") > 0 }

        compose.onRoot().performTouchInput { swipeLeft() }

        compose.waitUntil(30_000) { compose.onAllNodesWithTextCount("Chakri Memorial Day") > 0 }
        compose.onNodeWithText("Makha Bucha", substring = true).assertDoesNotExist()
        // monthFlowRows holds the shown month's number, 4 for April.
        assertEquals(4, model.monthFlowRows.value)
    }

    /** March 2026 lists its zodiacs under the grid; tapping this year's (the horse) opens its dialog. */
    @Test
    fun tappingTheMonthsZodiacOpensItsDialog() {
        // Read straight from the data manager before the screen is shown; single() fails unless
        // exactly one of March's zodiacs is flagged as this year's.
        val horse = runBlocking { dataManager.getChineseZodiacMonth(2026, 3) }.chineseZodiacs.single { it.isThisYearZodiac }
        val model = showMonth("3")
        // One node with the zodiac's name as its content description is the list item; after the
        // tap the dialog adds a second, which the next wait counts.
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescriptionCount(horse.zodiacName) == 1 }

        // The zodiac list lies under the grid, so it is scrolled into view before the click.
        compose.onNodeWithContentDescription(horse.zodiacName).performScrollTo().performClick()

        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescriptionCount(horse.zodiacName) == 2 }
        // The dialog state must carry the same zodiacId that the data manager reported.
        assertEquals(horse.zodiacId, (model.chineseZodiacUiStateRows.value as ChineseZodiacDialogState.Shown).data.zodiacId)
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithContentDescriptionCount(text: String): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return onAllNodes(hasContentDescription(text)).fetchSemanticsNodes().size
    }

    /** The notes dialog the day's details open on the route: the typed note is saved for that day. */
    @Test
    fun theNotesDialogSavesTheDaysNote() {
        val model = showMonth("12")
        // clear() drops the time fields, so this is midnight of 10 Dec 2026, the key the note is
        // stored and read under.
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 10) }
        // As the details' "Add note" hands the day's (empty) note on.
        model.onAddEditCalendarCellNotesClick(runBlocking { dataManager.getCalendarNote(day) })

        // hasSetTextAction matches the dialog's editable field; onNode fails if more than one node
        // matches.
        compose.onNode(hasSetTextAction()).performTextInput("Dinner at eight")
        compose.onNodeWithText("Save changes").performClick()

        // The note is checked in storage itself, with the looper advanced on each try because the
        // save runs in the view model's coroutines.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runBlocking { dataManager.getCalendarNote(day) }.notes == "Dinner at eight"
        }
        // Once saved, the dialog is gone along with its button.
        compose.onNodeWithText("Save changes").assertDoesNotExist()
    }

    /** Counts the nodes showing [text], first letting the view model's reload pause (a main-looper delay) pass. */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String): Int {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().size
    }
}
