package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import y4.x_2

internal class RefreshAction(private val controller: x_2): Lambda<Unit>(0), Function0<Unit> {
    /**
     * Holds only the controller; each invocation makes one controller.m() call.
     */
    override fun invoke() {
        controller.m()
    }

}
