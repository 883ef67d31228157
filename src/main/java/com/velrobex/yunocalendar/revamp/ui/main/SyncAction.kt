package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import y4.x_2

internal class SyncAction(private val controller: x_2): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Identical to ReloadAction and RefreshAction: one controller.m() call per invocation.
        controller.m()
    }

}
