package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import app.main.actions.NavigationRoute

// Tab selection callback that does nothing
internal object NoOpTabPageAction: Lambda<Unit>(1), Function1<NavigationRoute, Unit> {
    /**
     * Ignores tabPage and holds no state, so one shared instance suffices.
     */
    override fun invoke(tabPage: NavigationRoute) {
    }

}
