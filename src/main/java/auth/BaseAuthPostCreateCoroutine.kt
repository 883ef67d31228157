/*
 * Once a basic auth activity with a view binding and view model has been created, it runs the
 * session check without a progress dialog, and passes the activity a callback bound to it.
 */
package auth

import androidx.databinding.ViewDataBinding
import auth.data.AuthSessionHelper
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthActivity
import ui.base.BaseViewModel

class BaseAuthPostCreateCoroutine(
    private val activity: BaseAuthActivity<ViewDataBinding, BaseViewModel<*, *>>
) {

    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthUserCallback(activity),
            showProgressDialog = false
        )
    }
}
