/*
 * Tracks the session user for an ads screen that has no view model or binding type parameters. The
 * constructor registers a launcher with the auth client. The onPostCreate method then starts
 * observing the session, and changed users are stored before onUserChanged is called.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import kotlinx.coroutines.launch

abstract class BaseAuthAdsNonMvvmActivity:BaseAdsNonMvvmActivity() {
    var user: YunoUser? = null

    /**
     * Executes in the constructor, before onCreate.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthAdsNonMvvmActivity, object : AuthCallback {
            override fun onFailure(message: String) {

            }

            // The stored user field is assigned before the hook runs, so a subclass that reads
            // user inside onUserChanged sees the new value.
            override fun onUser(user: YunoUser) {
                // Only notify when the signed-in user actually changed
                if (this@BaseAuthAdsNonMvvmActivity.user == null || this@BaseAuthAdsNonMvvmActivity.user.hashCode() != user.hashCode()){
                    this@BaseAuthAdsNonMvvmActivity.user = user
                    onUserChanged(user)
                }
            }
        }, false)
        }
    }

}
