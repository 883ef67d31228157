/*
 * Wraps an optional login callback from the caller. On success, it stores a changed user on the
 * activity before forwarding; errors go through unchanged.
 */
package auth

import androidx.databinding.ViewDataBinding
import ads3.AdsViewModel
import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsActivity

class BaseAuthAdsLoginCallback(
    private val activity: BaseAuthAdsActivity<*, *>,
    private val callback: AuthCallback?
) : AuthCallback {
    override fun onError(message: String) {
        callback?.onError(message)
    }

    override fun onSuccess(user: YunoUser) {
        // A user with the same hash code as the current one leaves the activity untouched and
        // fires no onUserChanged.
        if (activity.user?.hashCode() != user.hashCode()) {
            activity.user = user
            activity.onUserChanged(user)
        }
        // This is never null here, because the branch sets it whenever it was null; on matching
        // hashes the caller gets the activity's existing user object.
        callback?.onSuccess(activity.user!!)
    }

}
