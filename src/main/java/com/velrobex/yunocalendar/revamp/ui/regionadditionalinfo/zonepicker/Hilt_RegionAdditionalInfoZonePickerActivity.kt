package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.databinding.ZonePickerBinding
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import ui.base.BaseViewModel

/**
 * Base of the zone picker: the data-binding screen base (component, view models, ads manager,
 * dialogs) under the names the picker uses.
 */
abstract class Hilt_RegionAdditionalInfoZonePickerActivity :
    BaseActivity2<RegionAdditionalInfoZonePickerViewModel, ZonePickerBinding>() {

    abstract val viewModelInterface: BaseViewModel<*, *>

    abstract val layoutResId: Int

    abstract fun initViews()

    final override fun getResId(): Int = layoutResId

    final override fun getScreenViewModel(): BaseViewModel<*, *> = viewModelInterface

    final override fun onInitComplete() = initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is the binding variable id of the view model
        viewDataBinding?.setVariable(1, getScreenViewModel())
    }

    val contentBinding: ViewDataBinding?
        get() = viewDataBinding

    val context: Context
        get() = this
}
