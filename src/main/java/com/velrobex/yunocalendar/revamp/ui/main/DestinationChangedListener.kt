/*
 * Mirrors each navigation destination change into shared Compose state and the view model. The
 * title state always gets the raw route string. For the four known routes, the view model's
 * toolbar title is updated as well. Three of those routes also switch off a page through the view
 * model and force the bottom bar visible. A route outside the four changes only the title state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.main.actions.NavigationRoute

class DestinationChangedListener(
    private val viewModel: Main2ViewModel,
    private val titleState: MutableState<String>,
    private val bottomBarVisibleState: MutableState<Boolean>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // A destination with no route gives an empty title.
        titleState.value = destination.route ?: ""
        when (destination.route) {
            "home" -> {
                // Home leaves bottom bar visibility and every page flag untouched.
                viewModel.updateToolbarTitle(NavigationRoute.HomeRoute)
            }

            "years" -> {
                viewModel.updateToolbarTitle(NavigationRoute.YearsRoute)
                viewModel.displayYearActionPage(false)
                bottomBarVisibleState.value = true
            }

            "schedules" -> {
                viewModel.updateToolbarTitle(NavigationRoute.SchedulesRoute)
                viewModel.displayMoreInfoPage(false)
                bottomBarVisibleState.value = true
            }

            "discover" -> {
                viewModel.updateToolbarTitle(NavigationRoute.DiscoverRoute)
                viewModel.displayDiscoverPage(false)
                bottomBarVisibleState.value = true
            }
        }
    }
}
