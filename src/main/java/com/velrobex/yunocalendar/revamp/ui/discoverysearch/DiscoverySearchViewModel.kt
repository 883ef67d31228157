/*
 * Holds the state of the discovery search screen: the activity observes searchResults and its
 * search coroutine writes each result list there.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverysearch

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import rx.SchedulerProvider
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import discovery2.DiscoveryItemListener
import javax.inject.Inject

class DiscoverySearchViewModel @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<DiscoveryItemListener>(dataManager, schedulerProvider) {

    val searchResults: MutableLiveData<List<DiscoverySimplified>>? =
        MutableLiveData()

    val selectedDiscovery: ObservableField<DiscoverySimplified> = ObservableField()

    /**
     * A new view model starts with no error and in the loading state.
     */
    init {
        setError(false)
        setLoading(true)
    }
}
