/*
 * Runs the two login requests for the login screen and reports the outcome to a LoginNavigator.
 * Both suspend functions pass their DataResult to onLoginResult. That method always dismisses
 * loading first, then either hands the exception to handleError or passes the server's
 * isFirstLogin flag to onFirstLoginChecked.
 */
package com.velrobex.yunocalendar.revamp.ui.login

import rx.SchedulerProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datamanager.DataManager
import app.datamanager.DataResult
import app.datamanager.Status
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import javax.inject.Inject
import app.ui.base.BaseAdsViewModel2
import login.LoginNavigator

@HiltViewModel
class LoginViewModel @Inject constructor(
    dataManager: DataManager,
    styleableIds: SchedulerProvider,
) : BaseAdsViewModel2<LoginNavigator>(dataManager, styleableIds) {
    init {
        this.setError(true)
        this.setLoading(false)
    }

    /** Logs in with the e-mail and password that registration returned. */
    suspend fun confirmLoginWithEmail(email: String, password: String) {
        onLoginResult(dataManager.login(email, password))
    }

    /** Logs in with the account that the sign-in provider signed in. */
    suspend fun signInWithUser(user: YunoUser) {
        // A user without an ID token still triggers the request, with the token replaced by an
        // empty string.
        onLoginResult(dataManager.loginWithToken(user.idToken ?: "", user.uid))
    }

    private fun onLoginResult(result: DataResult<LoginApiResponse>) {
        navigator?.dismissLoading()
        if (result.status == Status.ERROR) {
            handleError(result.exception!!)
        } else {
            // A non-error result must carry data, or this line throws.
            navigator?.onFirstLoginChecked(result.data!!.data.isFirstLogin)
        }
    }
}
