package com.velrobex.yunocalendar.revamp.ui.almanac.details

import almanac.AlmanacDetailsEventHandler
import app.almanac.AlmanacDetailsListener
import android.text.TextUtils
import app.attrs.StyleableIds
import app.datamanager.DataManager
import detailsmodel.AlmanacDetailsUiState
import detailsmodel.DetailsItem
import app.ui.base.BaseAdsViewModel2

class AlmanacDetailsViewModel(
    appDataManager: DataManager,
    styleableHelper: StyleableIds
) : BaseAdsViewModel2<AlmanacDetailsListener>(appDataManager, styleableHelper) {

    var uiState = AlmanacDetailsUiState()

    val eventHandler = AlmanacDetailsEventHandler(this)

    init {
        setIsLoading(false)
        setIsReady(true)

    }

    /**
     * hasDescription is false for an empty description; the items set here are what the fragment's
     * observer shows.
     */
    fun setDetails(title: String, description: String, items: ArrayList<DetailsItem>?) {
        uiState.observableTitle.p(title)
        uiState.hasDescription.p(!TextUtils.isEmpty(description))
        uiState.title = title
        uiState.description = description
        uiState.items.j(items)
        uiState.eventHandler = eventHandler
        isLoading.p(false)
        isReady.p(true)
    }
}
