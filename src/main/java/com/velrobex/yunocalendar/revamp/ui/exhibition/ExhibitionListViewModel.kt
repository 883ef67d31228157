/*
 * A view model holding the exhibition list's items and visibility flags as data-binding
 * observables. It starts in the loading state with only the calendar type visible.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import com.velrobex.yunocalendar.revamp.data.model.Exhibition
import rx.SchedulerProvider

/**
 * The exhibition list: the exhibitions shown and which of the list's views are visible.
 */
class ExhibitionListViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<ErrorView>(dataManager, schedulerProvider) {

    @JvmField val dataSource = ObservableArrayList<Exhibition>()
    @JvmField val setTitleVisible = ObservableBoolean(false)
    @JvmField val setProvinceVisible = ObservableBoolean(false)
    @JvmField val setCalendarTypeVisible = ObservableBoolean(true)
    @JvmField val setToShow = ObservableBoolean(false)
    @JvmField val setLoading = ObservableBoolean(true)
}
