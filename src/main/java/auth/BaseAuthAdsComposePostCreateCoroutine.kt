/*
 * Once a compose ads activity has been created, it runs the session check without a progress
 * dialog, so that a user found by the check is stored on that same activity.
 */
package auth

import ads3.BaseAdsComposeActivityHost
import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsComposeActivity

class BaseAuthAdsComposePostCreateCoroutine(
    private val activity: BaseAuthAdsComposeActivity<BaseAdsComposeActivityHost<*, *>>
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthAdsComposeUserCallback(activity),
            showProgressDialog = false
        )
    }
}
