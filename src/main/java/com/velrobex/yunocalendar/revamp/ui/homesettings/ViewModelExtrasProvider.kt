/*
 * Hands ViewModelLazy the activity's default creation extras, read when the lazy first resolves.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
