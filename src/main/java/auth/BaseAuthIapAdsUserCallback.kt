/*
 * Moves a session check's user into an IAP ads activity and calls onUserChanged only when the user
 * differs; errors are swallowed.
 */
package auth

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsActivity

class BaseAuthIapAdsUserCallback(
    private val activity: BaseAuthIapAdsActivity<*, *>
) : AuthCallback {
    override fun onSuccess(user: YunoUser) {
        // With no stored user, this is always true; otherwise differing hash codes decide.
        if (activity.user?.hashCode() != user.hashCode()) {
            activity.user = user
            activity.onUserChanged(user)
        }
    }

    override fun onError(message: String) {
        // do nothing
    }
}
