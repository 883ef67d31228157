/*
 * Adds session-user tracking to the screen base that combines purchases and ads. The constructor
 * registers a launcher with the auth client. The onPostCreate method launches session observation
 * in lifecycleScope, and each user that differs from the stored one is saved and then passed to
 * onUserChanged.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsActivity
import app.ui.base.BaseIapAdsPresenter
import kotlinx.coroutines.launch

abstract class BaseAuthIapAdsActivity<T : ViewDataBinding, V : BaseIapAdsPresenter<*>> :
    BaseIapAdsActivity<T, V>() {

    var user: YunoUser? = null

    /**
     * Runs during construction, before onCreate or any other lifecycle callback.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Observation starts only after super.onPostCreate has returned.
        lifecycleScope.launch{
            AuthSessionHelper.observeUser(this@BaseAuthIapAdsActivity, object : AuthCallback {
                override fun onFailure(message: String) {

                }

                override fun onUser(user: YunoUser) {
                    // Only notify when the signed-in user actually changed
                    if (this@BaseAuthIapAdsActivity.user == null || this@BaseAuthIapAdsActivity.user.hashCode() != user.hashCode()){
                        this@BaseAuthIapAdsActivity.user = user
                        onUserChanged(user)
                    }
                }
            }, false)
        }
    }

}
