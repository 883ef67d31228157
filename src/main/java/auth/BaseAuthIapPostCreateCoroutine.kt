package auth

import androidx.databinding.ViewDataBinding
import auth.data.AuthSessionHelper
import iap.IapViewModel
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapActivity

class BaseAuthIapPostCreateCoroutine(
    private val activity: BaseAuthIapActivity<ViewDataBinding, IapViewModel<*, *>>
) {
    /**
     * Checks the session without a progress dialog; success updates the activity's user, errors
     * are ignored.
     */
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapUserCallback(activity),
            showProgressDialog = false
        )
    }
}
