package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import app.main.actions.NavigationRoute

// Tab selection callback that does nothing
internal object IgnoreTabPageAction: Lambda<Unit>(1), Function1<NavigationRoute, Unit> {
    /**
     * A singleton object, so every use shares one instance and holds no state.
     */
    override fun invoke(tabPage: NavigationRoute) {
    }

}
