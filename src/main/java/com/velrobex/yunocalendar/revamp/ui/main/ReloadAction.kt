package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import y4.x_2

internal class ReloadAction(private val controller: x_2): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Makes the same single controller.m() call as RefreshAction and SyncAction.
        controller.m()
    }

}
