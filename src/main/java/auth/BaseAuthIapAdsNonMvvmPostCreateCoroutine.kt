/*
 * Once an IAP non-MVVM ads activity has been created, it runs the session check without a progress
 * dialog, using a callback bound to that activity.
 */
package auth

import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsNonMvvmActivity

class BaseAuthIapAdsNonMvvmPostCreateCoroutine(
    private val activity: BaseAuthIapAdsNonMvvmActivity
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapAdsNonMvvmUserCallback(activity),
            showProgressDialog = false
        )
    }
}
