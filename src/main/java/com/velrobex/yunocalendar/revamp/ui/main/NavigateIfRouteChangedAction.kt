/*
 * Navigates to the state's route only when it differs from targetRoute, popping to the graph's
 * start destination, and then reports the new route through onNavigated.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavController
import app.main.actions.NavigationRoute
import navigation.NavigationState

class NavigateIfRouteChangedAction(
    val uiState: NavigationState,
    val targetRoute: String,
    val navController: NavController,
    val onNavigated: (NavigationRoute) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        // When both routes match, nothing happens, so onNavigated is not called and the back stack
        // is left unchanged.
        if (uiState.route.route != targetRoute) {
            navController.navigate(uiState.route.route, NavigateToMainRouteAction(navController))
            onNavigated(uiState.route)
        }
    }
}
