/*
 * Once an IAP ads activity has been created, it runs the session check without a progress dialog,
 * with a callback that updates that activity.
 */
package auth

import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsActivity

class BaseAuthIapAdsPostCreateCoroutine(
    private val activity: BaseAuthIapAdsActivity<*, *>
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapAdsUserCallback(activity),
            showProgressDialog = false
        )
    }
}
