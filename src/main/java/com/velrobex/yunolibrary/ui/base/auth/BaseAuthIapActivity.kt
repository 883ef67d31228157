/*
 * Combines session-user tracking with the purchase screen base, which also collects purchase state
 * into the presenter. The constructor registers a launcher with the auth client. After
 * onPostCreate, a lifecycle-scoped coroutine observes the session and forwards only changed users
 * to onUserChanged.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.iap.BaseIapActivity
import app.ui.base.BaseIapAdsPresenter
import kotlinx.coroutines.launch

abstract class BaseAuthIapActivity<T : ViewDataBinding, V : BaseIapAdsPresenter<*>> :
    BaseIapActivity<T, V>() {

    var user: YunoUser? = null

    /**
     * Happens during construction, so registration precedes onCreate, where the parent class hands
     * this activity to the purchase helper.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthIapActivity, object : AuthCallback {
            override fun onFailure(message: String) {

            }

            override fun onUser(user: YunoUser) {
                // Only notify when the signed-in user actually changed
                if (this@BaseAuthIapActivity.user == null || this@BaseAuthIapActivity.user.hashCode() != user.hashCode()){
                    this@BaseAuthIapActivity.user = user
                    // Only ever receives a non-null user from here.
                    onUserChanged(user)
                }
            }
        }, false)
        }
    }

}
