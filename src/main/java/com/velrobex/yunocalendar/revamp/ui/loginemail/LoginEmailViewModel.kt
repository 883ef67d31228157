package com.velrobex.yunocalendar.revamp.ui.loginemail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
import app.datamanager.Status
import app.loginemail.LoginEmailView
import app.loginemail.overrideAccountSettingsCoroutine
import app.loginemail.uploadAccountSettingsCoroutine
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import kotlinx.coroutines.launch
import rx.SchedulerProvider

/**
 * Logs in by e-mail and password. After a login the account settings are joined: on the first
 * login this device's settings go up to the account, later the account's come down.
 */
class LoginEmailViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseAdsViewModel2<LoginEmailView>(dataManager, schedulerProvider) {

    val email = ObservableField("")

    /** The password typed in the form. */
    val password = ObservableField("")
    val isConfirmationVisible = ObservableBoolean(false)
    var isThirdPartyLogin = false
    var isFirstLoginPending = false

    init {
        setError(false)
        setLoading(false)
    }

    fun onLoginClicked() {
        login(email.get(), password.get(), false)
    }

    fun onForgotPasswordClicked() {
        view?.showVerificationSent(email.get() ?: "")
    }

    fun onRegisterClicked() {
        view?.showProgress()
    }

    /**
     * An empty e-mail or password only gets an alert. An e-mail not verified yet opens the PIN
     * screen (error code 6).
     */
    fun login(email: String?, password: String?, isFromRegistration: Boolean) {
        if (email.isNullOrBlank() || password.isNullOrEmpty()) {
            view?.showAlertDialog(getString(R.string.error_title), getString(R.string.login_email_screen_empty_credentials), null)
            return
        }
        view?.showLoading()
        viewModelScope.launch {
            val result = dataManager.login(email.trim(), password)
            if (result.status == Status.ERROR) {
                view?.dismissLoading()
                val exception = result.exception!!
                if (exception is YunoCalendarThrowable && exception.errorCode == 6) {
                    view?.showEmailError(email.trim())
                } else {
                    handleError(exception)
                }
                return@launch
            }
            isThirdPartyLogin = false
            joinAccountSettings(result.data!!.data.isFirstLogin)
        }
    }

    /** A third-party login has already happened on the registration screen. */
    fun loginThirdParty(isFirstLogin: Boolean) {
        isThirdPartyLogin = true
        isFirstLoginPending = isFirstLogin
        view?.showLoading()
        viewModelScope.launch { joinAccountSettings(isFirstLogin) }
    }

    private suspend fun joinAccountSettings(isFirstLogin: Boolean) {
        if (isFirstLogin) {
            uploadAccountSettingsCoroutine(isFirstLogin)
        } else {
            try {
                val accountSettings = dataManager.fetchAccountSettings().data
                if (accountSettings == null) uploadAccountSettingsCoroutine(isFirstLogin)
                else overrideAccountSettingsCoroutine(accountSettings, isFirstLogin)
            } catch (e: Exception) {
                view?.dismissLoading()
                handleError(e)
            }
        }
    }
}
