/*
 * Hands ViewModelLazy the activity's default ViewModel factory, looked up only when the lazy first
 * resolves, after attachment.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
