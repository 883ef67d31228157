/*
 * Checks that a compose details view model whose sheet was never marked ready stays in
 * LoadingData. This holds even after a date key is set and the main looper is advanced by 500 ms.
 * The key is eight digits, year then month then day, here for 10 December 2026.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import org.junit.Assert.assertEquals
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
    fun nothingLoadsUntilTheSheetIsReady() {
        val vm = CalendarCellDetailsComposeViewModel(dataManager)
        vm.selectedDateKey.value = "20261210"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(CellDetailsState.LoadingData, vm.uiState.value)
    }
}
