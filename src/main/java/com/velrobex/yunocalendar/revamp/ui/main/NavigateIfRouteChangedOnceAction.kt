/*
 * Navigates to the state's route only when it differs from targetRoute, using
 * NavigateToRouteAction's options, and then passes the route to onNavigated.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavController
import app.main.actions.NavigationRoute
import navigation.NavigationState

class NavigateIfRouteChangedOnceAction(
    val uiState: NavigationState,
    val targetRoute: String,
    val navController: NavController,
    val onNavigated: (NavigationRoute) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        // Navigation always comes before the callback, so onNavigated sees a route that has
        // already been requested.
        if (uiState.route.route != targetRoute) {
            navController.navigate(uiState.route.route, NavigateToRouteAction(navController))
            onNavigated(uiState.route)
        }
    }
}
