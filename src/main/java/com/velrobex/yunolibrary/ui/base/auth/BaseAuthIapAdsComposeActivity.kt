/*
 * Tracks the session user on a Compose screen with purchases and ads. The auth client's launcher
 * is registered in a property initializer and kept as loginLauncher. After onPostCreate, session
 * observation stores each changed user and calls onUserChanged. The isUserLoggedIn method returns
 * true when user is set or the view model's data manager holds a non-blank access token, so it can
 * report a login before the first callback arrives.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity
import app.ui.iap.IapAdsComposeViewModel
import kotlinx.coroutines.launch

abstract class BaseAuthIapAdsComposeActivity<V : IapAdsComposeViewModel<*,*>> : BaseIapAdsComposeActivity<V>() {

    var user: YunoUser? = null

    /**
     * Evaluated while the object is constructed, before any lifecycle callback. The launcher may
     * be null, and subclasses use it to start a login.
     */
    val loginLauncher: ActivityResultLauncher<Intent>? = AuthSessionHelper.getAuthClient().registerLauncher(this)

    abstract fun onUserChanged(user: YunoUser?)

    /** Signed in: the session has handed this screen a user, or an e-mail login left its token. */
    fun isUserLoggedIn(context: android.content.Context): Boolean = user != null || getViewModel().dataManager.getAccessToken().isNotBlank()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The coroutine is bound to lifecycleScope and starts only after super.onPostCreate.
        lifecycleScope.launch {
            AuthSessionHelper.observeUser(this@BaseAuthIapAdsComposeActivity, object : AuthCallback {
                override fun onFailure(message: String) {

                }

                override fun onUser(user: YunoUser) {
                    // Only notify when the signed-in user actually changed
                    if (this@BaseAuthIapAdsComposeActivity.user == null || this@BaseAuthIapAdsComposeActivity.user.hashCode() != user.hashCode()){
                        this@BaseAuthIapAdsComposeActivity.user = user
                        onUserChanged(user)
                    }
                }
            }, false)
        }
    }


}
