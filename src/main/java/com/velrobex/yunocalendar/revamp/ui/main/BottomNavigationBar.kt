/*
 * Draws one list of MainTab either as a bottom NavigationBar or as a side NavigationRail. Both
 * composables read the controller's current back stack entry as state, so the highlighted item
 * follows navigation. Both send taps through selectTab, which first moves the tab host with
 * navigateToTab and then reports the tab's NavigationRoute to the caller.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.main.actions.NavigationRoute
import tabs.MainTab

/** The home tabs at the bottom (compact width): tapping one opens its destination in the tab host. */
@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    tabs: List<MainTab>,
    onTabSelected: (NavigationRoute) -> Unit,
) {
    // The destination route is read as state, so a change of destination recomposes the bar and
    // moves the selection; the route is null until the graph has a destination, and then no item
    // is selected.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    NavigationBar {
        for (tab in tabs) {
            NavigationBarItem(
                selected = currentRoute == tab.route.route,
                onClick = { selectTab(navController, tab, onTabSelected) },
                icon = { Icon(tab.icon, null) },
                label = { Text(stringResource(tab.labelResId)) },
            )
        }
    }
}

/** The same tabs as a rail at the side (expanded width). */
@Composable
fun MainScreenNavigation(
    navController: NavHostController,
    tabs: List<MainTab>,
    onTabSelected: (NavigationRoute) -> Unit,
) {
    // This reads the same back stack state through a delegate, so the rail recomposes on each
    // change of destination just like the bottom bar.
    val currentRoute by navController.currentBackStackEntryAsState()
    NavigationRail {
        for (tab in tabs) {
            NavigationRailItem(
                selected = currentRoute?.destination?.route == tab.route.route,
                onClick = { selectTab(navController, tab, onTabSelected) },
                icon = { Icon(tab.icon, null) },
                label = { Text(stringResource(tab.labelResId)) },
            )
        }
    }
}

/**
 * The controller is asked to move before the callback runs, so the caller learns of the tab only
 * after navigation was requested.
 */
private fun selectTab(navController: NavHostController, tab: MainTab, onTabSelected: (NavigationRoute) -> Unit) {
    navigateToTab(navController, tab.route.route)
    onTabSelected(tab.route)
}

/** One entry per tab on the back stack: the start tab stays below, each tab keeps its state. */
internal fun navigateToTab(navController: NavHostController, route: String) {
    navController.navigate(route) {
        // Everything above the graph's start destination is popped and its state saved. For
        // example, from home, opening years and then discover pops and saves years, leaving home
        // directly below discover.
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        // Tapping the tab already on top does not push a second copy of it.
        launchSingleTop = true
        // Returning to a tab brings back the back stack saved when it was popped, so each tab
        // keeps its state.
        restoreState = true
    }
}
