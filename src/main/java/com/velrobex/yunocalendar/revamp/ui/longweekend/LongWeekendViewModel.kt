package com.velrobex.yunocalendar.revamp.ui.longweekend

import androidx.databinding.ObservableField
import app.attrs.StyleableIds
import app.base.LongWeekendView
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2

class LongWeekendViewModel(
    appDataManager: DataManager,
    attrs: StyleableIds
) : BaseAdsViewModel2<LongWeekendView>(appDataManager, attrs) {

    val emptyMessage = ObservableField("")

    var pendingCount = 0

    var isLoading = false

    /**
     * Starts with the progress bar hidden and main content shown, so the screen never waits on a
     * spinner.
     */
    init {
        showProgressBar(false)
        showMainContent(true)
    }
}
