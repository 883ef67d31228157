/*
 * Tests AirportSearchViewModel directly, with the data manager from the application's generated
 * component and a local BackendServer set through a system property. A search fills
 * airportResults. A picked result, serialized with Gson, is handed to FlightSearchViewModel to
 * check which form field it fills. A search with no match sets the error flag and the empty-state
 * header text.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.di.AppComponent
import backend.BackendServer
import com.google.gson.Gson
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AirportSearchViewModelTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    /**
     * A getter, so each access calls dataManagerProvider.get() anew rather than keeping one value.
     */
    private val dataManager get() =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    @Test
    fun searchingBangkokListsItsAirportAndPickingItFillsTheFlightForm() = runBlocking {
        val search = AirportSearchViewModel(dataManager, e_2())
        search.searchAirports("Bangkok")
        // Drained before reading, so any work the search posted to the main thread has run and
        // airportResults is set.
        shadowOf(Looper.getMainLooper()).idle()
        val found = search.airportResults.value!!
        assertTrue(found.map { it.code }.containsAll(listOf("BKK", "DMK")))

        val flight = FlightSearchViewModel(dataManager, e_2())
        // true marks the pick as the departure, so only departureText takes "Bangkok (BKK)" and
        // arrivalText stays empty.
        flight.onAirportPicked(Gson().toJson(found.first { it.code == "BKK" }), true)
        assertEquals("Bangkok (BKK)", flight.departureText.get())
        assertEquals("", flight.arrivalText.get())
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() = runBlocking {
        val search = AirportSearchViewModel(dataManager, e_2())
        search.searchAirports("Atlantis")
        // Read without idling the looper, so these fields must already be set when searchAirports
        // returns.
        assertTrue(search.isError.get())
        assertEquals("No airport matches.", search.nearbyHeaderText.get())
    }
}
