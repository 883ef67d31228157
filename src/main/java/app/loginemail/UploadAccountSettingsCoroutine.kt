/*
 * Uploads the trial status as account settings and shows the confirmation once the server accepts
 * it. Failures dismiss loading and report through a listener.
 */
package app.loginemail

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel

suspend fun LoginEmailViewModel.uploadAccountSettingsCoroutine(isLogin: Boolean) {
    // Read outside the try, so an exception thrown here is not caught by this function.
    val accountSettings = dataManager.getTrialStatus()
    try {
        val response = dataManager.updateAccountSettings(accountSettings)

        if (!response.hasError()) {

            view?.dismissLoading()
            setLoading(false)
            view?.showConfirmation(isLogin)
        } else {

            view?.dismissLoading()
            // A server error with no message falls back to the generic error string. Each failure
            // path passes a different listener type.
            handleErrorWithListener(Exception(response.message
                ?: getString(R.string.error_occurred)), LoginEmailConfirmOtherListener(this, isLogin))
        }
    } catch (ex: Exception) {

        view?.dismissLoading()
        handleErrorWithListener(ex, LoginEmailConfirmExtraListener(this, isLogin))
    }
}
