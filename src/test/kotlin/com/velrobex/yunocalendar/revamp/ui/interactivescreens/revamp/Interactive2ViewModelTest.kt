/*
 * Tests Interactive2ViewModel with no screen: it is built from route arguments in a
 * SavedStateHandle ("year", "data" as a month number or another key, and an optional "dayOfMonth")
 * and observed through its contentRows and cellDetailRows flows. shownDays polls the main looper,
 * where the view model's work runs, until contentRows holds a successful month whose day cells all
 * belong to the asked year and month, so a grid still showing an earlier month is not accepted.
 * The tests cover the current month's holidays, loading the next month, a preselected day,
 * selection by tapping, an unknown data key, and saving and deleting a day's note.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataManagerImpl
import app.datamanager.Status
import app.di.AppComponent
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.MyApplication
import navigation.NavControllerNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.YearMonth
import java.util.Calendar
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class Interactive2ViewModelTest {
    private val dataManager: DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    /**
     * Each pair becomes one entry of the handle's map, e.g. "data" to "12".
     */
    private fun viewModel(vararg args: Pair<String, String>) =
        Interactive2ViewModel(SavedStateHandle(mapOf(*args)), NavControllerNavigator(), dataManager)

    /** The days (not labels or blanks) of the month the pane shows once it has loaded year/month. */
    private fun shownDays(vm: Interactive2ViewModel, year: Int, month: Int): List<CalendarDayInfo> {
        // Stays null until an acceptable grid is seen, which also ends the loop.
        var days: List<CalendarDayInfo>? = null
        val end = System.currentTimeMillis() + 15_000
        while (days == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val state = vm.contentRows.value
            if (state is CalendarMonthUiState.LoadedState && state.calendarMonth.status == Status.SUCCESS) {
                // The first part of the loaded pair holds the grid cells; weekday labels and blank
                // cells are dropped, leaving one cell per day.
                val cells = state.calendarMonth.data!!.first.filter {
                    it.cell.type != CalCell.VIEW_TYPE_WEEKDAY_LABEL && it.cell.type != CalCell.VIEW_TYPE_EMPTY
                }
                // Only a grid whose every day is in the target month counts, which skips the
                // previous month still shown just after loadCalendar.
                if (cells.all { it.cell.year == year && it.cell.month == month }) days = cells
            }
            Thread.sleep(10)
        }
        // On timeout the message carries the last state seen, e.g. a loading or error state.
        return days ?: throw AssertionError("month $year-$month not shown: ${vm.contentRows.value}")
    }

    @Test
    fun homeShowsTheCurrentMonthWithItsHolidaysMarked() {
        // Depends on the clock: whatever month the test runs in must have at least one public
        // holiday.
        val now = YearMonth.now()
        val days = shownDays(viewModel("year" to "${now.year}", "data" to "${now.monthValue}"), now.year, now.monthValue)

        // One cell per day, e.g. 30 for April or 31 for March.
        assertEquals(now.lengthOfMonth(), days.size)
        // A day counts as a holiday when any of its festivals is a public holiday; null festDays
        // counts as none.
        val holidays = days.filter { it.cell.festDays?.any { f -> f.isPublicHoliday } == true }
        assertTrue(holidays.isNotEmpty())
        // The type check expects festive days to use view types numbered at or above
        // VIEW_TYPE_SINGLE_FESTIVE_DAY.
        assertTrue(holidays.all { it.holidayName.isNotEmpty() && it.cell.type >= CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY })
    }

    @Test
    fun nextMonthMovesTheGrid() {
        val now = YearMonth.now()
        val vm = viewModel("year" to "${now.year}", "data" to "${now.monthValue}")
        shownDays(vm, now.year, now.monthValue)

        val next = now.plusMonths(1)
        vm.loadCalendar(next.year, next.monthValue, false)

        // The new grid must have the next month's length, e.g. 31 for January after December.
        assertEquals(next.lengthOfMonth(), shownDays(vm, next.year, next.monthValue).size)
    }

    @Test
    fun pickedDateTenDecember2026ShowsConstitutionDaySelected() {
        val vm = viewModel("year" to "2026", "data" to "12", "dayOfMonth" to "10")

        val day = shownDays(vm, 2026, 12).single { it.cell.day == 10 }

        // selectedDate is written as year, month and day run together: 10 Dec 2026 gives
        // "20261210".
        assertEquals("20261210", vm.cellDetailRows.value.selectedDate)
        assertEquals(CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY, day.cell.type)
        // single() fails if the day has more than one festival.
        val labels = day.cell.festDays.single().festLabels
        assertEquals("Constitution Day", labels.single { it.localeName == "en" }.title)
        // holidayName must match one of the labels, in whichever locale it was taken from.
        assertTrue(labels.any { it.title == day.holidayName })
    }

    @Test
    fun tappingADaySelectsItAndTappingALabelClearsIt() {
        val vm = viewModel("year" to "2026", "data" to "12")
        val grid = shownDays(vm, 2026, 12)

        vm.onCalendarCellClicked(grid.single { it.cell.day == 5 })
        assertEquals("20261205", vm.cellDetailRows.value.selectedDate)

        val state = vm.contentRows.value as CalendarMonthUiState.LoadedState
        // A weekday label can be passed to the same click handler; doing so clears the selection
        // to null.
        vm.onCalendarCellClicked(state.calendarMonth.data!!.first.first { it.cell.type == CalCell.VIEW_TYPE_WEEKDAY_LABEL })
        assertNull(vm.cellDetailRows.value.selectedDate)
    }

    @Test
    fun anUnknownDataKeyShowsTheError() {
        val vm = viewModel("year" to "2026", "data" to "weekly")
        // idle() runs the tasks already due without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(vm.contentRows.value is CalendarMonthUiState.Error)
    }

    /** The day's notes as the details pane hands them on: edited text is saved for the day, a confirmed delete removes it. */
    @Test
    fun aDaysNoteIsSavedAndDeletedThroughTheRouteActions() {
        val vm = viewModel("year" to "2026", "data" to "12")
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, 10) }

        vm.onAddEditCalendarCellNotesClick(runBlocking { dataManager.getCalendarNote(day) })
        // After the click, the notes state is loaded and holds the day's note, which is confirmed
        // again with new text.
        val editing = vm.cellDetailRows.value.addEditNotesState as AddEditNotesState.AddEditNotesLoaded
        vm.onConfirmAddEditCalendarNotes(editing.data.copy(notes = "Dinner at eight"))
        awaitMain { vm.cellDetailRows.value.addEditNotesState is AddEditNotesState.AddEditNotesHidden }
        val saved = runBlocking { dataManager.getCalendarNote(day) }
        assertEquals("Dinner at eight", saved.notes)

        vm.onDeleteCalendarCellNotesClick(saved)
        // The delete confirmation holds the note to remove, and confirming it is what deletes it.
        vm.confirmDeleteNotes((vm.cellDetailRows.value.deleteNotesState as Interactive2UiState.LoadedState).data)
        // LoadingState in deleteNotesState is taken as the sign that the delete has gone through.
        awaitMain { vm.cellDetailRows.value.deleteNotesState is Interactive2UiState.LoadingState }
        // A deleted note reads back as empty text.
        assertEquals("", runBlocking { dataManager.getCalendarNote(day) }.notes)
    }

    /** Runs the main looper (where the view model's coroutines run) until [done] or 15 s. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // Fails the test if the condition is still false when the 15 s run out.
        assertTrue(done())
    }
}
