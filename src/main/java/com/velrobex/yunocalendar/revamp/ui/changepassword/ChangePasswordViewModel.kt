/*
 * Holds the password form as observable fields bound to the layout, and validates them on submit.
 * The activity fills in email, pin, the reset flag and the description after construction. submit
 * then runs one of two update requests in viewModelScope, chosen by the reset flag.
 */
package com.velrobex.yunocalendar.revamp.ui.changepassword

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import rx.SchedulerProvider
import app.changepassword.ChangePasswordView
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import androidx.lifecycle.viewModelScope
import app.changepassword.UpdatePasswordRequest2
import app.changepassword.UpdatePasswordSuccess
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.launch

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
    var pin: String? = null

    val description: ObservableField<String> = ObservableField("")
    val isResetPasswordFlag = ObservableBoolean(false)
    val newPasswordText = ObservableField("")
    val confirmPasswordText = ObservableField("")
    val oldPasswordText = ObservableField("")

    val newPasswordError = ObservableField("")
    val confirmPasswordError = ObservableField("")
    val oldPasswordError = ObservableField("")

    init {
        // These starting values hold until the activity's onCreate sets the error state to true
        // and loading to false.
        setError(false)
        setLoading(true)
    }

    /**
     * A reset sets the new password with the e-mailed PIN; a change needs the current password.
     * The new password must be repeated the same.
     */
    fun submit() {
        val newPassword = newPasswordText.get().orEmpty()
        // Example: "abc12" has 5 characters and gets the too-short message, while a 6-character
        // password passes.
        newPasswordError.set(if (newPassword.length < 6) getString(R.string.change_password_too_short) else "")
        // A missing new password is treated as empty, so an empty confirm field matches it here
        // even though the length check still fails.
        confirmPasswordError.set(if (newPassword != confirmPasswordText.get()) getString(R.string.registration_passwords_differ) else "")
        // Both error fields were just set to non-null strings, so the !! cannot throw. Any
        // non-empty message stops the submit before loading is shown.
        if (newPasswordError.get()!!.isNotEmpty() || confirmPasswordError.get()!!.isNotEmpty()) return
        navigator?.showLoading()
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            if (isResetPasswordFlag.get()) UpdatePasswordRequest2(this@ChangePasswordViewModel)()
            else UpdatePasswordSuccess(this@ChangePasswordViewModel)()
        }
    }
}
