package com.velrobex.yunocalendar.revamp.ui.changepassword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import rx.SchedulerProvider
import app.changepassword.ChangePasswordView
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2

class ChangePasswordViewModel(
    dataManager: DataManager,
    styleableIds: SchedulerProvider
) : BaseAdsViewModel2<ChangePasswordView>(
    dataManager,
    styleableIds
) {
    /**
     * This should be email address.
     */
    var email: String? = null
    /**
     * Stays null until the activity copies it from the intent extras.
     */
    var pin: String? = null

    val description: ObservableField<String> = ObservableField("")
    val isResetPasswordFlag = ObservableBoolean(false)
    val newPasswordText = ObservableField("")
    val confirmPasswordText = ObservableField("")
    val oldPasswordText = ObservableField("")

    /**
     * An empty string means no error is shown for that field.
     */
    val newPasswordError = ObservableField("")
    val confirmPasswordError = ObservableField("")
    val oldPasswordError = ObservableField("")

    /**
     * The activity's onCreate replaces these values once the view is set up.
     */
    init {
        setError(false)
        setLoading(true)
    }



}
