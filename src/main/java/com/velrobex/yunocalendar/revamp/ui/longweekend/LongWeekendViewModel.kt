package com.velrobex.yunocalendar.revamp.ui.longweekend

import androidx.databinding.ObservableField
import rx.SchedulerProvider
import app.base.LongWeekendView
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2

class LongWeekendViewModel(
    appDataManager: DataManager,
    attrs: SchedulerProvider
) : BaseAdsViewModel2<LongWeekendView>(appDataManager, attrs) {

    val emptyMessage = ObservableField("")

    var pendingCount = 0

    /**
     * Starts with the progress bar hidden and main content shown, so the screen never waits on a
     * spinner.
     */
    init {
        setLoading(false)
        setError(false)
    }
}
