package loginflow

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity

/** Hands the outcome of the Google account chooser to the login screen. */
class LoginNavigator(private val activity: LoginActivity) : AuthCallback {
    override fun onSuccess(user: YunoUser) {
        activity.updateUi(user)
    }

    override fun onError(message: String) {
        activity.updateUi(null)
    }
}
