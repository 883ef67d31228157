package com.velrobex.yunocalendar.revamp.ui.holiday

import com.velrobex.yunocalendar.model.Region
import app.datamanager.DataManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import navigator.HolidayView
import app.attrs.StyleableIds
import app.ui.base.BaseAdsViewModel2

class MainHolidayViewModel(
    dataManager: DataManager,
    provider: StyleableIds,
) :
    BaseAdsViewModel2<HolidayView>(dataManager, provider) {
    val regions: Flow<Region> = dataManager.observeRegion()

    /**
     * The value is a pager position, not a calendar year. It is passed to refreshFragmentAt after
     * 200 ms.
     */
    fun loadYearHolidays(year: Int) {
        // Refresh the page at the given position after a short delay
        val observer = qv.b_2<Long>(
            { navigator?.refreshFragmentAt(year) },
            { setLoading(false) }
        )
        a5.a_2.U(200, TimeUnit.MILLISECONDS)
            .T(schedulerProvider.io())
            .P(schedulerProvider.ui())
            .R(observer)
        compositeDisposable.b(observer)
    }

    init {
        // A new model starts loading with no error shown.
        setError(false)
        setLoading(true)
    }
}
