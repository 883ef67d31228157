/*
 * Holds two observable display flags for data binding on the school terms screen, and passes its
 * data manager and scheduler provider on to BaseAdsViewModel2.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms

import rx.SchedulerProvider
import androidx.databinding.ObservableBoolean
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import app.datamanager.DataManager

class SchoolTermsViewModel(
    appDataManager: DataManager,
    applicationStyles: SchedulerProvider,
) : BaseAdsViewModel2<ErrorView>(
    appDataManager,
    applicationStyles,
) {
    /** Whether the screen reports its screen view, and whether it shows full screen. */
    val trackScreenView = ObservableBoolean(true)
    val fullScreenView = ObservableBoolean(false)

    /**
     * These calls override the field defaults, so a new instance reports no screen view and shows
     * full screen.
     */
    init {
        setTrackScreenView(false)
        setFullScreenView(true)
    }

    fun setTrackScreenView(track: Boolean) = trackScreenView.set(track)

    fun setFullScreenView(fullScreen: Boolean) = fullScreenView.set(fullScreen)
}
