/*
 * Checks the birthday screen's view model against the data manager taken from the app's component,
 * with the calendar content provider registered before each test. Each test first stores birthdays
 * through the data manager, then builds a new view model. It then polls the view model's UI state
 * with awaitData until the Success data meets a condition, so the checks only run on a settled
 * list. The first test checks days-to-go, day of month and the upcoming group; the second drives
 * updateSearchQuery and reads the filtered list and scroll index.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import android.os.Looper
import android.provider.CalendarContract
import androidx.test.core.app.ApplicationProvider
import app.birthday.BirthdayUiData
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import calendarprovider.CalendarContractProvider
import com.velrobex.yunocalendar.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BirthdayViewModelTest {

    /**
     * Taken from the application's component on first use, after Robolectric has created the
     * application; every test here writes its birthdays through this one instance.
     */
    private val dataManager: DataManagerImpl by lazy {
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()
    }

    @Before
    fun setUp() {
        // Registers the calendar provider class under CalendarContract.AUTHORITY, so content
        // resolver calls to that authority reach it during the test.
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    @Test
    fun birthdayAddedShowsInTheListAndAsUpcomingWithItsDaysToGo() {
        // Nine days from today but moved to 1990, so the day and month fall nine days ahead while
        // the year is in the past; daysToGo is still expected to be 9.
        val inNineDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 9); set(Calendar.YEAR, 1990) }
        // Four months ahead, which is past the 90-day window the last assertion relies on, so
        // Anong is in the list but not among the upcoming birthdays.
        val inFourMonths = Calendar.getInstance().apply { add(Calendar.MONTH, 4); set(Calendar.YEAR, 1985) }
        runBlocking {
            dataManager.addBirthday(inNineDays, "Somchai")
            dataManager.addBirthday(inFourMonths, "Anong")
        }
        val screen = BirthdayViewModel(dataManager)

        // Waits until both stored birthdays are in the list, because the first Success data may
        // hold fewer items.
        val data = awaitData(screen) { it.birthdayListItemList.size == 2 }
        val somchai = data.birthdayListItemList.single { it.birthday.content == "Somchai" }
        assertEquals(9L, somchai.daysToGo)
        assertEquals(inNineDays.get(Calendar.DAY_OF_MONTH), somchai.dayOfMonth)
        // Only the nearest group within 90 days is upcoming.
        assertEquals(listOf("Somchai"), data.birthdayList.map { it.content })
    }

    @Test
    fun searchKeepsOnlyMatchingNamesAndStopsAutoScroll() {
        runBlocking {
            dataManager.addBirthday(date(1990, 3, 5), "Somchai")
            dataManager.addBirthday(date(1985, 7, 9), "Anong")
        }
        val screen = BirthdayViewModel(dataManager)
        awaitData(screen) { it.birthdayListItemList.size == 2 }

        screen.updateSearchQuery("som")
        val found = awaitData(screen) { it.searchText == "som" }
        assertEquals(listOf("Somchai"), found.birthdayListItemList.map { it.birthday.content })
        // Once a search is active, the scroll index is expected to be 0.
        assertEquals(0, found.scrollToIndex)

        screen.updateSearchQuery("Nobody")
        assertEquals(emptyList<Any>(), awaitData(screen) { it.searchText == "Nobody" }.birthdayListItemList)
    }

    /**
     * Drains the main looper on each round and returns the first Success data that satisfies
     * ready. After five seconds it fails, with the current state in the message. The 20 ms sleep
     * between rounds gives work on other threads time to finish.
     */
    private fun awaitData(screen: BirthdayViewModel, ready: (BirthdayUiData) -> Boolean): BirthdayUiData {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            ((screen.birthdayUiState.value as? UiState.Success)?.data)?.takeIf(ready)?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: ${screen.birthdayUiState.value}")
            Thread.sleep(20)
        }
    }

    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }
}
