/*
 * Builds real December grids through the app's DataManagerImpl, taken from MyApplication's
 * generated component, and checks them both in Compose and as data. One test renders
 * CalendarCellList, finds a holiday by its text and taps it to see which day onClick reports. The
 * other adds a note and switches the moon phase setting to see how notesIconText and moonPhase
 * change. The calendar provider is registered before each test so that the data manager's calendar
 * queries can reach it.
 */
package calendar.cell

import android.provider.CalendarContract
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarCellListTest {
    /**
     * This is not a rule by itself. It runs inside the RuleChain below, after the activity has
     * been registered.
     */
    val compose = createComposeRule()

    /** The compose rule starts a bare ComponentActivity, which the app's manifest does not list. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // Registers ComponentActivity with the package manager before the compose rule
            // launches it.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * The data manager comes from the application's component, so it carries the app's own
     * repositories and stores.
     */
    private fun dataManager(): DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun decemberGridMarksConstitutionDayAndATapReportsThatDay() {
        // data!!.first holds the grid's cells. Each is cast to CalendarDayInfo, and the cast
        // throws if the grid holds any other type.
        val grid = runBlocking { dataManager().getMonthlyCalCellFlow(2026, 12).first() }
            .data!!.first.map { it as CalendarDayInfo }
        var tapped: CalendarDayInfo? = null
        compose.setContent {
            CalendarCellList(
                calendarCellItemList = grid,
                onClick = { item, _ -> tapped = item },
                languageCode = "en",
                countryFlavor = "thailand",
                targetAudienceFlavor = "general",
            )
        }

        // The text is matched as a substring because the cell may show more than the holiday name.
        compose.onNodeWithText("Constitution Day", substring = true).assertExists().performClick()

        // The item passed to onClick must be the tapped cell: day 10 of month 12.
        assertEquals(10, tapped!!.cell.day)
        assertEquals(12, tapped!!.cell.month)
    }

    @Test
    fun aNotedDayGetsTheNoteIconAndTheFullMoonDayItsPhaseOnlyWhileTheIconIsOn() = runBlocking {
        val manager = dataManager()
        // Month index 11 in java.util.Calendar is December, so the note lands on day 3 of grid
        // month 12.
        manager.addCalendarNote(java.util.Calendar.getInstance().apply { clear(); set(2026, 11, 3) }, "Dentist", false)

        manager.accountSettingsRepository.setEnableCalendarMoonPhaseIcon(false)
        val plain = manager.getMonthlyCalCellFlow(2026, 12).first().data!!.first.map { it as CalendarDayInfo }
        // With the icon switched off, the full-moon day carries no phase.
        assertEquals(null, plain.single { it.cell.month == 12 && it.cell.day == 24 }.moonPhase)

        // Back on, as the app starts; the store outlives the test.
        manager.accountSettingsRepository.setEnableCalendarMoonPhaseIcon(true)
        val grid = manager.getMonthlyCalCellFlow(2026, 12).first().data!!.first.map { it as CalendarDayInfo }
        // Day 3 holds the note and shows the note icon text. Day 4 has no note and shows none.
        assertEquals("{mdi-note-text}", grid.single { it.cell.month == 12 && it.cell.day == 3 }.notesIconText)
        assertEquals(null, grid.single { it.cell.month == 12 && it.cell.day == 4 }.notesIconText)
        assertEquals("MoonFull", grid.single { it.cell.month == 12 && it.cell.day == 24 }.moonPhase)
        // Day 20 is not a full-moon day, so it has no phase even with the icon on.
        assertEquals(null, grid.single { it.cell.month == 12 && it.cell.day == 20 }.moonPhase)
    }
}
