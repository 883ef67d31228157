/*
 * Once an IAP activity has been created, it runs the session check without a progress dialog, and
 * routes the result to a callback bound to that activity.
 */
package auth

import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapActivity

class BaseAuthIapPostCreateCoroutine(
    private val activity: BaseAuthIapActivity<*, *>
) {
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapUserCallback(activity),
            showProgressDialog = false
        )
    }
}
