package com.velrobex.yunocalendar.revamp.ui.main

import app.main.continuation.RegionLabelClickContinuation
import kotlin.jvm.internal.Lambda
import app.util.b_2
import lz.g_2

internal class LoadDataAction(private val viewModel: Main2ViewModel): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Builds a fresh continuation on each invocation, so no state carries over between clicks.
        g_2.b(
            b_2.C(viewModel),
            null,
            0,
            RegionLabelClickContinuation(viewModel, null),
            3,
        )
    }

}
