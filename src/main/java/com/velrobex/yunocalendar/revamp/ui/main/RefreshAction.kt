package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController

internal class RefreshAction(private val controller: NavHostController): Lambda<Unit>(0), Function0<Unit> {
    /**
     * Holds only the controller; each invocation makes one controller.popBackStack() call.
     */
    override fun invoke() {
        controller.popBackStack()
    }

}
