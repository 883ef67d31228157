package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController

internal class SyncAction(private val controller: NavHostController): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Identical to ReloadAction and RefreshAction: one controller.popBackStack() call per invocation.
        controller.popBackStack()
    }

}
