/*
 * Tracks the session user for an ads screen. The launcher is registered in a property initializer
 * and kept as loginLauncher. The onPostCreate method calls the overridable observeUser. Callbacks
 * arrive in a named nested class that writes activity.user and then calls onUserChanged.
 */
package com.velrobex.yunolibrary.ui.base.auth

import ads3.AdsViewModel
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import kotlinx.coroutines.launch

abstract class BaseAuthAdsActivity<T : ViewDataBinding, V : AdsViewModel<*,*>> : BaseAdsActivity<T, V>() {

    var user: YunoUser? = null

    /**
     * From this class it only ever receives a non-null user, even though the parameter type is
     * nullable.
     */
    abstract fun onUserChanged(user: YunoUser?)

    /**
     * Initialized while the object is constructed, before any lifecycle callback. The launcher
     * returned by the auth client, possibly null, is kept for subclasses to use.
     */
    val loginLauncher: ActivityResultLauncher<Intent>? = AuthSessionHelper.getAuthClient().registerLauncher(this)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        observeUser()
    }

    /**
     * Open so a subclass can replace or postpone observation. The base onPostCreate calls it once,
     * after super.onPostCreate.
     */
    open fun observeUser() {
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthAdsActivity, AuthUserCallback(this@BaseAuthAdsActivity), false)
    }
    }

    /**
     * Holds an explicit activity reference instead of capturing it as an anonymous object would.
     * It reads and assigns the public user property directly.
     */
    private class AuthUserCallback(private val activity: BaseAuthAdsActivity<*,*>): AuthCallback{
        override fun onFailure(message: String) {

        }

        override fun onUser(user: YunoUser) {
            // Only notify when the signed-in user actually changed
            if (activity.user == null || activity.user.hashCode() != user.hashCode()){
                activity.user = user
                activity.onUserChanged(user)
            }
        }
    }


}
