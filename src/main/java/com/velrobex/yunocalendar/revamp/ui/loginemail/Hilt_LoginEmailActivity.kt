package com.velrobex.yunocalendar.revamp.ui.loginemail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.databinding.LoginEmailBinding
import app.loginemail.LoginEmailInjector
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import ui.base.BaseViewModel

/**
 * Base of the e-mail login screen: the data-binding screen base (component, view model, ads
 * manager, dialogs) under the names the screen uses; the binding gets the screen's view model.
 */
abstract class Hilt_LoginEmailActivity : BaseActivity2<LoginEmailViewModel, LoginEmailBinding>() {

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(LoginEmailInjector(this))
    }

    abstract fun getLayoutResId(): Int

    abstract fun getViewModel(): BaseViewModel<*, *>?

    abstract fun initViews()

    final override fun getResId(): Int = getLayoutResId()

    final override fun getScreenViewModel(): BaseViewModel<*, *> = getViewModel()!!

    final override fun onInitComplete() = initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is the binding variable id of the view model
        viewDataBinding?.setVariable(1, getScreenViewModel())
    }

    val viewBinding: LoginEmailBinding?
        get() = viewDataBinding as LoginEmailBinding?

    fun setToolbar(toolbar: Toolbar) = setSupportActionBar(toolbar)
}
