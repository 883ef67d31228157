/*
 * Checks the discovery list, search and details view models against the bundled discovery data,
 * through the data manager from the application's component. The list view model loads on refresh
 * and the details view model on loadDetails, and the tests read their results later. So waitFor
 * pumps the main looper until the expected value appears or five seconds pass. Search is a suspend
 * call run directly in runBlocking.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DiscoverJobsTest {
    /**
     * Fetched once per test instance.
     */
    private val dataManager: DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    /**
     * Polls done while advancing the main looper 100 ms per round. After five seconds it returns
     * without failing, and the assertion that follows reports the value reached.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun aCategoryPageListsOnlyTheDiscoveriesOfThatCategory() {
        val viewModel = DiscoveryListItemViewModel(dataManager, e_2())
        // Set before refresh, so the load is for category 2.
        viewModel.mCategoryId = 2
        viewModel.refresh()
        waitFor { viewModel.mDiscoveryList.value != null }

        // The comparison is on lists, so the two titles of category 2 must also come in this
        // order.
        assertEquals(
            listOf("Visakha Bucha at Phutthamonthon", "Candle Festival in Ubon Ratchathani"),
            viewModel.mDiscoveryList.value!!.map { it.title }
        )
    }

    @Test
    fun theAllPageListsEveryDiscovery() {
        val viewModel = DiscoveryListItemViewModel(dataManager, e_2())
        // Category 0 gives the all page; the bundled data is expected to hold 7 discoveries.
        viewModel.mCategoryId = 0
        viewModel.refresh()
        waitFor { viewModel.mDiscoveryList.value != null }

        assertEquals(7, viewModel.mDiscoveryList.value!!.size)
    }

    @Test
    fun searchFindsAWordOfATitleAndNothingForAnUnknownWord() = runBlocking {
        // The lower-case query still finds a title written with capitals, so the search ignores
        // case.
        assertEquals(listOf("Loy Krathong at Sukhothai Historical Park"), dataManager.searchDiscoveries("krathong").map { it.title })
        // Both 'title' and 'zzzz' must give an empty list, not an error.
        assertTrue(dataManager.searchDiscoveries("title").isEmpty())
        assertTrue(dataManager.searchDiscoveries("zzzz").isEmpty())
    }

    @Test
    fun detailsShowTheDiscoveryWithItsPlace() {
        // single() also fails unless exactly one discovery matches.
        val discovery = runBlocking { dataManager.searchDiscoveries("Krathong").single() }
        val viewModel = DiscoveryDetailsViewModel(dataManager, e_2())
        viewModel.loadDetails(discovery)
        // Waits on the dataLoaded flag rather than on one field, so every observable asserted
        // below has been filled.
        waitFor { viewModel.dataLoaded.get() }

        assertEquals("Loy Krathong at Sukhothai Historical Park", viewModel.title.get())
        assertEquals("Sukhothai", viewModel.region.get())
        assertEquals(false, viewModel.isVirtualEvent.get())
        // Coordinates come back as a latitude-to-longitude pair.
        assertEquals(17.0173 to 99.7036, viewModel.coordinateObs.get())
    }
}
