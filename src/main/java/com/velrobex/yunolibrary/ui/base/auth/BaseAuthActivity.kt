/*
 * Holds the signed-in user for a data-bound screen and tells subclasses when it changes. The
 * constructor registers a launcher with the auth client. After onPostCreate, a coroutine starts
 * observing the session, and each new user is stored in user before onUserChanged runs.
 */
package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import auth.data.AuthCallback
import auth.data.AuthSessionHelper
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.BaseActivity
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

abstract class BaseAuthActivity<T: ViewDataBinding, V: BaseViewModel<*,*>> : BaseActivity<T, V>() {
    var user: YunoUser? = null

    /**
     * Runs during construction, so registration happens before onCreate or any other lifecycle
     * callback.
     */
    init {
        AuthSessionHelper.getAuthClient().registerLauncher(this)
    }

    abstract fun onUserChanged(user: YunoUser?)

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        lifecycleScope.launch{
        AuthSessionHelper.observeUser(this@BaseAuthActivity, object : AuthCallback {
            override fun onFailure(message: String) {

            }

            override fun onUser(user: YunoUser) {
                // Only notify when the signed-in user actually changed
                if (this@BaseAuthActivity.user == null || this@BaseAuthActivity.user.hashCode() != user.hashCode()){
                    this@BaseAuthActivity.user = user
                    onUserChanged(user)
                }
            }
        }, false)
        }
    }

}
