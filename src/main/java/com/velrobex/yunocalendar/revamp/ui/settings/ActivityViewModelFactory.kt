/*
 * Supplies the activity's default view-model provider factory on each invoke, typed as Any.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.activity.ComponentActivity

internal class ActivityViewModelFactory(
    private val activity: ComponentActivity
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
