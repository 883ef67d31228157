/*
 * Hands ViewModelLazy the activity's ViewModelStore, so the ViewModel is kept there across
 * configuration changes.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
