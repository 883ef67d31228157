package com.velrobex.yunocalendar.revamp.ui

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding

/** Until the app's binder mapper is built, a test joins the layouts of the screens it opens to data binding here. */
object ScreenBindings {
    private val binders = HashMap<Int, (DataBindingComponent?, View) -> ViewDataBinding>()
    private var added = false

    fun add(layoutId: Int, binder: (DataBindingComponent?, View) -> ViewDataBinding) {
        binders[layoutId] = binder
        if (added) return
        added = true
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }.get(null)
        (mapper as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
            override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
                binders[layoutId]?.invoke(component, view)

            override fun getDataBinder(component: DataBindingComponent?, view: Array<out View>?, layoutId: Int): ViewDataBinding? = null

            override fun getLayoutId(tag: String?): Int = 0

            override fun convertBrIdToString(id: Int): String? = null
        })
    }
}
