package com.velrobex.yunocalendar.revamp.ui.discoverysearch

import androidx.databinding.k_2
import androidx.lifecycle.MutableLiveData
import app.attrs.StyleableIds
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import discovery2.DiscoveryItemListener
import javax.inject.Inject

class DiscoverySearchViewModel @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: StyleableIds,
) : BaseAdsViewModel2<DiscoveryItemListener>(dataManager, schedulerProvider) {

    /**
     * Holds no value until the first search finishes, so the activity's observer is not called
     * before then.
     */
    val searchResults: MutableLiveData<List<DiscoverySimplified>>? =
        MutableLiveData()

    val selectedDiscovery: k_2<DiscoverySimplified> = k_2()

    init {
        setError(false)
        setLoading(true)
    }
}
