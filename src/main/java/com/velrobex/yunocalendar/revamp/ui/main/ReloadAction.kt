package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController

internal class ReloadAction(private val controller: NavHostController): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Makes the same single controller.popBackStack() call as RefreshAction and SyncAction.
        controller.popBackStack()
    }

}
