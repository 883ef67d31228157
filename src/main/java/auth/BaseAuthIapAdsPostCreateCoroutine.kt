package auth

import androidx.databinding.ViewDataBinding
import auth.data.AuthSessionHelper
import iap.BasePresenter
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsActivity

class BaseAuthIapAdsPostCreateCoroutine(
    private val activity: BaseAuthIapAdsActivity<ViewDataBinding, BasePresenter<*, *>>
) {
    /**
     * Checks the session without a progress dialog; success updates the activity's user, errors
     * are ignored.
     */
    suspend fun postCreate() {
        AuthSessionHelper.checkAuth(
            activity,
            callback = BaseAuthIapAdsUserCallback(activity),
            showProgressDialog = false
        )
    }
}
