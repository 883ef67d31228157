/*
 * Adds session-user tracking to a Compose ads screen whose type parameter is an ads host. The
 * constructor registers a launcher with the auth client. After onPostCreate, a coroutine in
 * lifecycleScope starts observing the session, and changed users are stored in user before
 * onUserChanged runs.
 */
package com.velrobex.yunolibrary.ui.base.auth

import ads3.BaseAdsComposeActivityHost
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import kotlinx.coroutines.launch

abstract class BaseAuthAdsComposeActivity<V : BaseAdsComposeActivityHost<*,*>> : BaseAdsComposeActivity<V>() {

    var user: YunoUser? = null

    /**
     * Runs at construction time, ahead of every lifecycle callback of the activity.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The observation starts only after super.onPostCreate has returned.
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthAdsComposeActivity, object : AuthCallback {
            override fun onFailure(message: String) {

            }

            override fun onUser(user: YunoUser) {
                // Only notify when the signed-in user actually changed
                if (this@BaseAuthAdsComposeActivity.user == null || this@BaseAuthAdsComposeActivity.user.hashCode() != user.hashCode()){
                    this@BaseAuthAdsComposeActivity.user = user
                    onUserChanged(user)
                }
            }
        }, false)
        }
    }


}
