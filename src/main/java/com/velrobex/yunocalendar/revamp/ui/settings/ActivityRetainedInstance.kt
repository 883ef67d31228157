package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.activity.ComponentActivity

internal class ActivityRetainedInstance(
    private val activity: ComponentActivity
) : Function0<Any?> {
    /**
     * The result of activity.j2() is passed through unchanged, null included.
     */
    override fun invoke(): Any? = activity.j2()
}
