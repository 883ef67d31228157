/*
 * After sign-out, it clears the activity's user and then forwards the outcome to an optional
 * caller callback.
 */
package auth

import androidx.databinding.ViewDataBinding
import ads3.AdsViewModel
import auth.data.SignOutCallback
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsActivity

class BaseAuthAdsLogoutCallback(
    private val activity: BaseAuthAdsActivity<*, *>,
    private val callback: SignOutCallback?
) : SignOutCallback  {
    override fun onError() {
        // The user is cleared on error too, but only success calls onUserChanged(null).
        activity.user = null
        callback?.onError()
    }

    override fun onSuccess() {
        activity.user = null
        activity.onUserChanged(null)

        callback?.onSuccess()
    }
}
