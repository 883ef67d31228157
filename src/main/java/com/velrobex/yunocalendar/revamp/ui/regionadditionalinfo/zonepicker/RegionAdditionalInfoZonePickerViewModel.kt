package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import androidx.databinding.ObservableArrayList
import app.attrs.StyleableIds
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2

class RegionAdditionalInfoZonePickerViewModel(dataManager: DataManager, schedulerProvider: StyleableIds) : BaseAdsViewModel2<Any>(dataManager, schedulerProvider) {

    val zoneNames: ObservableArrayList<String> = ObservableArrayList()

    /**
     * Both flags are reversed by the activity once zone names have been filled.
     */
    init {
        setError(false)
        setLoading(true)
    }
}
