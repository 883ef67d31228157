/*
 * Runs MoreInfoViewModel against the application's data manager and checks the list it loads.
 * Loading finishes asynchronously, so the test polls uiStateFlow while idling the main looper
 * until it reaches Success or 5 seconds pass.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import a3.e_2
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
class MoreInfoViewModelTest {
    private val dataManager: DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    @Test
    fun theSchedulesListLoadsFromItsDataFile() {
        val viewModel = MoreInfoViewModel(dataManager, e_2())
        viewModel.loadMoreInfoData()
        val end = System.currentTimeMillis() + 5000
        // Each pass advances the main looper by 100 ms and sleeps 10 ms of real time so that work
        // on other threads can finish. After 5 seconds the loop stops, and the cast below throws
        // if the state is still not Success.
        while (viewModel.uiStateFlow.value !is MoreInfoState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        val state = viewModel.uiStateFlow.value as MoreInfoState.Success
        // The first entry must have type "resourceId". The second entry must list these three
        // English titles in this order.
        assertEquals("resourceId", state.moreInfoList[0].type)
        assertEquals(
            listOf("Bank of Thailand", "Thai Meteorological Department", "Royal Thai Government Gazette"),
            state.moreInfoList[1].list.map { it.titleEn }
        )
    }
}
