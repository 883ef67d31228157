package com.velrobex.yunocalendar.revamp.ui.schoolterms

import app.attrs.StyleableIds
import app.ui.base.BaseAdsViewModel2
import app.datamanager.DataManager

class SchoolTermsViewModel(
    appDataManager: DataManager,
    applicationStyles: StyleableIds,
) : BaseAdsViewModel2<Any>(
    appDataManager = appDataManager,
    applicationStyles = applicationStyles,
) {
    /**
     * Turns off screen-view tracking and turns on full-screen mode as soon as the view model is
     * built.
     */
    init {
        setTrackScreenView(false)
        setFullScreenView(true)
    }
}
