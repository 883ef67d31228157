/*
 * Feeds the airport list screen from two sources, a text search and a search near the device's
 * last known location, both through dataManager. Both paths end in show, which ends loading, sets
 * the error state and publishes the list to airportResults; the nearby path alone shows a header.
 * refreshAirports repeats whichever path searchQuery and useNearby select, so the caller must keep
 * those two in step with what it last ran.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import airport.AirportSearchNavigator
import android.location.Location
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datamanager.DataManager
import app.datamanager.Status
import app.ui.base.BaseAdsViewModel2
import com.google.android.gms.location.LocationServices
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.SchedulerProvider
import kotlin.coroutines.resume

/**
 * Airports found by text through the backend's place search, or those nearest to the device.
 */
class AirportSearchViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseAdsViewModel2<AirportSearchNavigator>(dataManager, schedulerProvider) {

    /**
     * Written only here; observers get the read-only view.
     */
    private val results = MutableLiveData<List<Airport>>()
    val airportResults: LiveData<List<Airport>> get() = results

    /** The list shown. */
    val airports = ObservableArrayList<Airport>()
    var searchQuery = ""
    var useNearby = false
    val isNearbyHeaderVisible = ObservableBoolean(false)
    val nearbyHeaderText = ObservableField("")

    init {
        setError(false)
        setLoading(true)
    }

    suspend fun searchAirports(query: String) {
        isNearbyHeaderVisible.set(false)
        show(dataManager.searchAirports(query), getStringRes(R.string.airport_search_no_result))
    }

    /** The airports nearest to the device; without a location fix the error state shows. */
    suspend fun loadNearbyAirports() {
        setLoading(true)
        setError(false)
        val location = lastLocation()
        if (location == null) {
            setLoading(false)
            setError(true)
            return
        }
        isNearbyHeaderVisible.set(true)
        nearbyHeaderText.set(getStringRes(R.string.airport_search_nearby))
        show(dataManager.searchNearbyAirports(location), getStringRes(R.string.airport_search_no_result))
    }

    /** Runs the last search again: by text when a query was given, else nearby. */
    suspend fun refreshAirports() {
        // A non-empty query wins even when useNearby is true; an empty query with useNearby false
        // does nothing.
        if (searchQuery.isNotEmpty()) searchAirports(searchQuery)
        else if (useNearby) loadNearbyAirports()
    }

    private fun show(result: app.datamanager.DataResult<List<Airport>>, emptyMessage: String) {
        setLoading(false)
        // An ERROR result must carry its exception, or the non-null assertion throws.
        if (result.status == Status.ERROR) {
            setError(true)
            handleError(result.exception!!)
            return
        }
        // Null data counts as empty, and an empty list both sets the error state and puts the
        // no-result text into the header.
        val found = result.data.orEmpty()
        setError(found.isEmpty())
        if (found.isEmpty()) nearbyHeaderText.set(emptyMessage)
        results.value = found
    }

    /**
     * Bridges the location Task to a coroutine: a failed task, or a successful one with no known
     * fix, resumes with null.
     */
    private suspend fun lastLocation(): Location? = suspendCancellableCoroutine { cont ->
        LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation
            .addOnCompleteListener { task -> cont.resume(if (task.isSuccessful) task.result else null) }
    }
}
