package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.activity.ComponentActivity

internal class ActivityRetainedInstance(
    private val activity: ComponentActivity
) : Function0<Any?> {
    /**
     * The result of activity.defaultViewModelCreationExtras is passed through unchanged, null included.
     */
    override fun invoke(): Any? = activity.defaultViewModelCreationExtras
}
