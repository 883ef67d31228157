package com.velrobex.yunocalendar.revamp.ui.login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import app.databinding.LoginBaseBinding
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarAuthAdsBaseActivity

/**
 * Base of the login screen: the sign-in and ads screen base (component, view model, binding,
 * dialogs) under the names the login screen uses.
 */
abstract class Hilt_LoginActivity : YunoCalendarAuthAdsBaseActivity<LoginBaseBinding, LoginViewModel>() {

    abstract fun getLayoutResId(): Int

    abstract fun initViews()

    final override fun getLayoutId(): Int = getLayoutResId()

    final override fun setupViews() = initViews()

    override fun onUserChanged(user: YunoUser?) {}

    val viewBinding: LoginBaseBinding?
        get() = binding

    /** The launcher of the Google account chooser. */
    val signInLauncher: ActivityResultLauncher<Intent>?
        get() = loginLauncher

    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)
}
