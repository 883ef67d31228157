/*
 * View model for the photo pager, with region-info callbacks typed to RegionInfoListener.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager

import androidx.databinding.ObservableBoolean

import rx.SchedulerProvider
import app.ui.base.BaseAdsViewModel2
import app.datamanager.DataManager
import app.ui.photo.RegionInfoListener

class PhotoViewPagerViewModel constructor(
        dataManager: DataManager,
        styleableIds: SchedulerProvider
) : BaseAdsViewModel2<RegionInfoListener>(dataManager, styleableIds) {

    /**
     * The activity sets this to true only when it shows more than one gallery item.
     */
    val hasMultiplePages = ObservableBoolean(false)
}
