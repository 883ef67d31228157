package com.velrobex.yunocalendar.revamp.ui.holiday

import com.velrobex.yunocalendar.model.Region
import app.datamanager.DataManager
import androidx.databinding.ObservableBoolean
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import navigator.HolidayView
import rx.SchedulerProvider
import app.ui.base.BaseAdsViewModel2

class MainHolidayViewModel(
    dataManager: DataManager,
    provider: SchedulerProvider,
) :
    BaseAdsViewModel2<HolidayView>(dataManager, provider) {
    val regions: Flow<Region> = dataManager.observeRegion()

    /** Whether a year load is running; the screen sets up its years only when none is. */
    val loadingVisible = ObservableBoolean(false)

    /**
     * The value is a pager position, not a calendar year. It is passed to refreshFragmentAt after
     * 200 ms.
     */
    fun loadYearHolidays(year: Int) {
        // Refresh the page at the given position after a short delay
        val observer = Single.timer(200, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { navigator?.refreshFragmentAt(year) },
                { setLoading(false) }
            )
        compositeDisposable.add(observer)
    }

    init {
        // A new model starts loading with no error shown.
        setError(false)
        setLoading(true)
    }
}
