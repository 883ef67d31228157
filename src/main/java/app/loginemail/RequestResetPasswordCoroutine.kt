/*
 * Requests a password reset for the trimmed email. A non-empty server message appears in an alert
 * bound to a resend listener; otherwise the resend dialog opens.
 */
package app.loginemail

import android.text.TextUtils
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel

suspend fun LoginEmailViewModel.requestResetPasswordCoroutine(email: String) {
    try {
        val response = dataManager.requestPasswordReset(email.trim())

        view?.dismissLoading()
        if (!TextUtils.isEmpty(response.message)) {
            view?.showAlertDialog("",
                response.message,
                LoginEmailResendListener(this, email)
            )
            // Returning here stops the resend dialog from also appearing after the message alert.
            return
        }
        view?.showResendDialog(email)
    } catch (ex: Exception) {
        view?.dismissLoading()
        handleError(ex)
    }
}
