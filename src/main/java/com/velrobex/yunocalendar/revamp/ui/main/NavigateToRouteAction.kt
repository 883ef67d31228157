/*
 * Sets navigation options that pop to the start destination with saved state, keep a single top
 * copy of the target and restore its previously saved state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateToRouteAction(val navController: NavController) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The id is read from the current graph each time, so a replaced graph is picked up.
        navOptionsBuilder.popUpTo(navController.graph.findStartDestination().id, PopUpToSaveStateConfig)
        navOptionsBuilder.launchSingleTop = true
        navOptionsBuilder.restoreState = true
    }
}
