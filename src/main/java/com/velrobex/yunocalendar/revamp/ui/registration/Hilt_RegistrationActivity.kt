package com.velrobex.yunocalendar.revamp.ui.registration

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.registration.RegistrationActivityInjector
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import ui.base.BaseViewModel

/**
 * Base of the registration screen: the data-binding screen base (component, view model, ads
 * manager, dialogs) under the names the screen uses; the binding gets the screen's view model.
 */
abstract class Hilt_RegistrationActivity : BaseActivity2<RegistrationViewModel, ViewDataBinding>() {

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(RegistrationActivityInjector(this))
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

    val contentBinding: ViewDataBinding?
        get() = viewDataBinding

    val context: Context
        get() = this

    /** The progress shown while a third-party sign-in logs in: the loading dialog. */
    fun showProgress() = showLoading()
}
