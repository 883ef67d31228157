package com.velrobex.yunocalendar.revamp.ui.login

import rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datamanager.DataManager
import javax.inject.Inject
import app.ui.base.BaseAdsViewModel2
import login.LoginNavigator

@HiltViewModel
class LoginViewModel @Inject constructor(
    dataManager: DataManager,
    styleableIds: SchedulerProvider,
) : BaseAdsViewModel2<LoginNavigator>(dataManager, styleableIds) {
    /**
     * Starts with the error flag raised and loading off, before any sign-in attempt.
     */
    init {
        this.setError(true)
        this.setLoading(false)
    }
}
