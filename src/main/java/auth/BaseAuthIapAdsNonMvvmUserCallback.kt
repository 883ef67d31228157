/*
 * Stores a user returned by the session check on an IAP non-MVVM ads activity and notifies it, but
 * only on change; errors are ignored.
 */
package auth

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsNonMvvmActivity

class BaseAuthIapAdsNonMvvmUserCallback(
    private val activity: BaseAuthIapAdsNonMvvmActivity
) : AuthCallback {
    override fun onSuccess(user: YunoUser) {
        // A null stored user always counts as changed; after that, the check compares hash codes
        // only.
        if (activity.user?.hashCode() != user.hashCode()) {
            activity.user = user
            activity.onUserChanged(user)
        }
    }

    override fun onError(message: String) {
        // do nothing
    }
}
