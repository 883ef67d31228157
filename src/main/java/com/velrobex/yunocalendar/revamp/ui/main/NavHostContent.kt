/*
 * Shows the main scaffold for a navigation entry and sends grid item clicks to navigation through
 * OnMainItemClick.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostContent(
    private val viewModel: Main2ViewModel,
    private val showBanner: Boolean,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // A new click handler is built on each recomposition, always bound to the same controller.
        val onMainItemClick = OnMainItemClick(
            navController = navController,
        )
        MainScaffold(
            viewModel = viewModel,
            showAds = showBanner,
            onFirstAction = onFirstAction,
            onItemClick = onMainItemClick,
            onSecondAction = onSecondAction,
        )
    }
}
