/*
 * A view model that holds, as data-binding observables, every field the discovery details screen
 * shows. Its coroutine work runs in viewModelScope, so it ends when the view model is cleared.
 * loadDetails and onWebsiteClick each hand this view model to a helper that does the work. The
 * view model starts in the loading state with no error until those helpers change it.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import android.content.DialogInterface
import android.text.Spanned
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
import app.discovery3.DiscoveryView
import app.discovery3.handleWebsiteClick
import app.discovery3.loadDiscoveryDetails
import app.ui.base.BaseAdsViewModel2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import java.util.Calendar

/**
 * The details of one discovery: loadDiscoveryDetails fills these fields from the data manager.
 */
class DiscoveryDetailsViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<DiscoveryView>(dataManager, schedulerProvider) {

    /**
     * A public, read-only view of the inherited dataManager.
     */
    val apiManager: DataManager get() = dataManager

    var discoveryDetails: Discovery? = null

    val bannerImg = ObservableField<String>()
    val title = ObservableField<String>()
    val subTitle = ObservableField<String>()
    val desc = ObservableField<String>()
    val cost = ObservableField<String>()
    /** Start, end and the language code the dates are written in. */
    val date = ObservableField<Triple<Calendar, Calendar, String>>()
    val imageListObs = ObservableField<ArrayList<DiscoverImage>>()
    val imageList = ObservableArrayList<DiscoverImage>()
    val addr = ObservableField<String>()
    /** Latitude and longitude. */
    val coordinateObs = ObservableField<Pair<Double, Double>>()
    val region = ObservableField<String>()
    val isVirtualEvent = ObservableField<Boolean>()
    val phoneNo = ObservableField<Spanned>()
    val email = ObservableField<String>()
    val termsString = ObservableField<String>()
    val vendorName = ObservableField<String>()
    val vendorImg = ObservableField<String>()
    val vendorUrl = ObservableField<String>()
    /**
     * Starts false; here only isDataLoaded changes it.
     */
    val dataLoaded = ObservableBoolean(false)

    init {
        // The screen opens in the loading state with no error, before loadDetails is even called.
        setError(false)
        setLoading(true)
    }

    fun loadDetails(discoverySimplified: DiscoverySimplified) {
        viewModelScope.launch { loadDiscoveryDetails(this@DiscoveryDetailsViewModel, discoverySimplified) }
    }

    fun onWebsiteClick() {
        viewModelScope.launch { handleWebsiteClick(this@DiscoveryDetailsViewModel) }
    }

    fun isDataLoaded(loaded: Boolean) = dataLoaded.set(loaded)

    fun setIsLoading(loading: Boolean) = setLoading(loading)

    fun processErrors(e: Exception?, listener: DialogInterface.OnClickListener) {
        // A null exception becomes a plain Exception, so handleErrorWithListener always gets a
        // value and the listener is still attached.
        handleErrorWithListener(e ?: Exception(), listener)
    }
}
