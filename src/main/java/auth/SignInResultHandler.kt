package auth

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

/**
 * Ends the loading shown while signing in, then passes the signed-in user or the error on to
 * the screen's callback.
 */
class SignInResultHandler(
    private val activity: BaseComposeActivity<*>,
    private val callback: AuthCallback
) : AuthCallback {
    override fun onSuccess(user: YunoUser) {
        activity.hideLoading()
        callback.onSuccess(user)
    }

    override fun onError(message: String) {
        activity.hideLoading()
        callback.onError(message)
    }
}
