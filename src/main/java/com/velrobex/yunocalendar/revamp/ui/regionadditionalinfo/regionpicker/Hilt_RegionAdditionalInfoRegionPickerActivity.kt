package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import databinding.ActivityRegionAdditionalInfoRegionPickerBinding

/**
 * Base of the region picker: the data-binding screen base (component, view models, ads manager,
 * dialogs) under the names the picker uses.
 */
abstract class Hilt_RegionAdditionalInfoRegionPickerActivity :
    BaseActivity2<RegionAdditionalInfoRegionPickerViewModel, ActivityRegionAdditionalInfoRegionPickerBinding>() {

    abstract fun getLayoutResId(): Int

    override fun getResId(): Int = getLayoutResId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 is the binding variable id of the view model
        viewDataBinding?.setVariable(1, getScreenViewModel())
    }

    val dataBinding: ViewDataBinding?
        get() = viewDataBinding

    val activity: Activity
        get() = this
}
