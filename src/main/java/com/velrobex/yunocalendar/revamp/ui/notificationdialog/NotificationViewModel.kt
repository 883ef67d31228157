/*
 * Holds a notification's title, body, optional image and optional website as data-binding
 * observables, with a visibility flag for each optional part. Both flags start hidden.
 */
package com.velrobex.yunocalendar.revamp.ui.notificationdialog

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import notification.NotificationView
import rx.SchedulerProvider

class NotificationViewModel(
    appDataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<NotificationView>(appDataManager, schedulerProvider) {
    var titleText = ObservableField<String>()
    var bodyText = ObservableField<String>()

    var imageUrl = ObservableField<String>()
    var isImageVisible = ObservableBoolean(false)

    var websiteUrl = ObservableField<String>()
    var isWebsiteVisible = ObservableBoolean(false)

    /**
     * Each instance starts with error cleared and loading set, through the base class.
     */
    init {
        setError(false)
        setLoading(true)
    }
}
