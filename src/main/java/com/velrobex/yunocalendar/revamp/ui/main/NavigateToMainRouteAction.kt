/*
 * Sets navigation options that pop back to the graph's start destination while saving the popped
 * state, avoid a duplicate top copy of the target and restore that target's saved state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateToMainRouteAction(val navController: NavController) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The start destination id is looked up from the controller's current graph on every call,
        // not cached.
        navOptionsBuilder.popUpTo(navController.graph.findStartDestination().id, PopUpToSaveStateConfig)
        navOptionsBuilder.launchSingleTop = true
        navOptionsBuilder.restoreState = true
    }
}
