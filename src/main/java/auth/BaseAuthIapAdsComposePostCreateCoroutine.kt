/*
 * Once an IAP compose ads activity has been created, it runs the session check without a progress
 * dialog, giving a callback bound to that activity.
 */
package auth

import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity

class BaseAuthIapAdsComposePostCreateCoroutine(
    private val activity: BaseAuthIapAdsComposeActivity<*>
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapAdsComposeUserCallback(activity),
            showProgressDialog = false
        )
    }
}
