/*
 * Holds the zone names for the zone picker, starting as not-error and loading until the activity
 * fills the list and flips both flags.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import androidx.databinding.ObservableArrayList
import rx.SchedulerProvider
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView

class RegionAdditionalInfoZonePickerViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) : BaseAdsViewModel2<ErrorView>(dataManager, schedulerProvider) {

    val zoneNames: ObservableArrayList<String> = ObservableArrayList()

    init {
        setError(false)
        setLoading(true)
    }
}
