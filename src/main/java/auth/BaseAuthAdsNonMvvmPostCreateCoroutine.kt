/*
 * Once a non-MVVM ads activity has been created, it runs the session check without a progress
 * dialog, and reports any found user back to that activity.
 */
package auth

import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsNonMvvmActivity

class BaseAuthAdsNonMvvmPostCreateCoroutine(
    private val activity: BaseAuthAdsNonMvvmActivity
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthAdsNonMvvmUserCallback(activity),
            showProgressDialog = false
        )
    }
}
