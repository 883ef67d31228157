/*
 * Returns the activity's viewModelStore on each invoke, exposed under the type Any.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.activity.ComponentActivity

internal class ActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<Any> {
    override fun invoke(): Any = activity.viewModelStore
}
