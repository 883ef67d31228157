package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.verifyaccount.VerifyAccountInjector
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import ui.base.BaseViewModel

/**
 * Base of the PIN screen: the data-binding screen base (component, view model, ads manager,
 * dialogs) under the names the screen uses; the binding gets the screen's view model.
 */
abstract class Hilt_VerifyAccountActivity : BaseActivity2<VerifyAccountViewModel, ViewDataBinding>() {

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(VerifyAccountInjector(this))
    }

    abstract val viewModelInterface: BaseViewModel<*, *>

    abstract val layoutResId: Int

    abstract fun initViews()

    final override fun getResId(): Int = layoutResId

    final override fun getScreenViewModel(): BaseViewModel<*, *> = viewModelInterface

    final override fun onInitComplete() = initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is the binding variable id of the view model
        viewDataBinding?.setVariable(1, viewModelInterface)
    }
}
