/*
 * On sign-out from an IAP compose ads activity, it clears the stored user and forwards the outcome
 * to an optional callback.
 */
package auth

import auth.data.SignOutCallback
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity

class BaseAuthIapAdsComposeLogoutCallback(
    private val activity: BaseAuthIapAdsComposeActivity<*>,
    private val callback: SignOutCallback?
) : SignOutCallback  {
    override fun onError() {
        // An error still clears the user, but it skips onUserChanged.
        activity.user = null
        callback?.onError()
    }

    override fun onSuccess() {
        activity.user = null
        activity.onUserChanged(null)

        callback?.onSuccess()
    }
}
