package com.velrobex.yunocalendar.revamp.ui.longweekend

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.base.displayContentCoroutine
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.launch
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

    var isSpecialScreen = false

    /** Shows the long weekends of [year]: the special list when asked, else the normal one. */
    fun startDisplaying(isSpecialScreen: Boolean, year: Int) {
        this.isSpecialScreen = isSpecialScreen
        pendingCount = year
        displayContentCoroutine(this, false)
    }

    /** Sets the region picked in the region dialog, then shows its long weekends. */
    fun setupHolidayData(regionId: Int) {
        viewModelScope.launch {
            dataManager.setRegion(Region.regionIdToRegion(regionId))
            displayContentCoroutine(this@LongWeekendViewModel, false)
        }
    }

    companion object {
        /** The keyword that asks for the special long-weekend list. */
        const val SPECIAL = "special"
    }
}
