/*
 * Tracks the session user for a screen with purchases and ads that has no view model type
 * parameter. The constructor registers a launcher with the auth client. After onPostCreate, a
 * lifecycle-scoped coroutine observes the session, saves each user that differs from the stored
 * one, and then notifies onUserChanged.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsNonMvvmActivity
import kotlinx.coroutines.launch

abstract class BaseAuthIapAdsNonMvvmActivity : BaseIapAdsNonMvvmActivity() {

    var user: YunoUser? = null

    /**
     * Runs at construction, so registration precedes onCreate.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthIapAdsNonMvvmActivity, object : AuthCallback {
            override fun onFailure(message: String) {

            }

            override fun onUser(user: YunoUser) {
                // Only notify when the signed-in user actually changed
                if (this@BaseAuthIapAdsNonMvvmActivity.user == null || this@BaseAuthIapAdsNonMvvmActivity.user.hashCode() != user.hashCode()){
                    this@BaseAuthIapAdsNonMvvmActivity.user = user
                    onUserChanged(user)
                }
            }
        }, false)
        }
    }

}
