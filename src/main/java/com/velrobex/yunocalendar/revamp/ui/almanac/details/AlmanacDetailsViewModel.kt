/*
 * Holds the UI state of the details dialog. The init block marks the state as an error until
 * setDetails runs. setDetails then fills the title, the description flag, the item list and the
 * event handler, and clears both the loading and the error flags.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac.details

import almanac.AlmanacDetailsEventHandler
import app.almanac.AlmanacDetailsListener
import android.text.TextUtils
import rx.SchedulerProvider
import app.datamanager.DataManager
import detailsmodel.AlmanacDetailsUiState
import detailsmodel.DetailsItem
import app.ui.base.BaseAdsViewModel2

class AlmanacDetailsViewModel(
    appDataManager: DataManager,
    styleableHelper: SchedulerProvider
) : BaseAdsViewModel2<AlmanacDetailsListener>(appDataManager, styleableHelper) {

    var uiState = AlmanacDetailsUiState()

    val eventHandler = AlmanacDetailsEventHandler(this)

    init {
        setLoading(false)
        setError(true)

    }

    fun setDetails(title: String, description: String, items: ArrayList<DetailsItem>?) {
        uiState.observableTitle.set(title)
        // The flag is false for a null or empty description, so the layout can leave that section
        // out.
        uiState.hasDescription.set(!TextUtils.isEmpty(description))
        uiState.title = title
        uiState.description = description
        // Setting the value here is what the fragment's observer reacts to when it refills the
        // list adapter.
        uiState.items.value = items
        uiState.eventHandler = eventHandler
        setLoading(false)
        setError(false)
    }
}
