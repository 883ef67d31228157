/*
 * Wraps an optional login callback for the main screen, seen as an IAP compose ads activity. It
 * updates the stored user before forwarding success, and forwards errors as they come.
 */
package auth

import auth.data.AuthCallback
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity

class BaseAuthIapAdsComposeLoginCallback(
    activity: Main2Activity,
    private val callback: AuthCallback?,
) : AuthCallback {

    /**
     * The cast happens at construction, so a Main2Activity that is not a
     * BaseAuthIapAdsComposeActivity throws ClassCastException here.
     */
    private val activity = activity as BaseAuthIapAdsComposeActivity<*>

    override fun onError(message: String) {
        callback?.onError(message)
    }

    override fun onSuccess(user: YunoUser) {
        if (activity.user?.hashCode() != user.hashCode()) {
            activity.user = user
            activity.onUserChanged(user)
        }
        // This is non-null after the branch above; on a hash match, the caller gets the previously
        // stored user.
        callback?.onSuccess(activity.user!!)
    }
}
