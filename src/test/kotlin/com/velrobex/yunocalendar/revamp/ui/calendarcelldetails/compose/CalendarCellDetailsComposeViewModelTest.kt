package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import app.ui.home.UiText
import com.velrobex.yunocalendar.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalendarCellDetailsComposeViewModelTest {
    private val dataManager: DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    @Test
    fun aTappedDayShowsItsHolidayAndDate() {
        val vm = CalendarCellDetailsComposeViewModel(dataManager)
        vm.selectedDateKey.value = "20261210"
        vm.isReady.value = true

        val end = System.currentTimeMillis() + 15_000
        while (vm.uiState.value !is CellDetailsState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        val data = (vm.uiState.value as CellDetailsState.Success).data
        assertEquals(10, data.calendarCellItem.cell.day)
        assertEquals("10", (data.dayOfMonthText as UiText.DynamicString).value)
        assertTrue(data.calendarCellItem.holidayName.isNotEmpty())
        assertEquals(data.calendarCellItem.holidayName, data.calvoRioItemList.single().title)
        assertTrue((data.titleText as UiText.DynamicString).value.contains("2026"))
    }

    @Test
    fun nothingLoadsUntilTheSheetIsReady() {
        val vm = CalendarCellDetailsComposeViewModel(dataManager)
        vm.selectedDateKey.value = "20261210"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(CellDetailsState.LoadingData, vm.uiState.value)
    }
}
