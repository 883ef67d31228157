/*
 * Handles a quick-access tap by branching on the QuickAccessType ordinal. A tab branch navigates
 * to a route, tells the view model to display that page with false, and writes the same route name
 * into the shared tab state. Every other ordinal calls one method on the view.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.calendar.home2.QuickAccessType

internal class QuickAccessClickAction(private val controller: NavHostController, private val viewModel: Main2ViewModel, private val tabState: MutableState<String>): Function1<QuickAccessType, Unit> {
    /**
     * The branches follow the enum's declaration order, so reordering or inserting QuickAccessType
     * constants changes which action a tap triggers.
     */
    override fun invoke(quickAccessType: QuickAccessType) {
        // Ordinals 4 to 6 switch the bottom tab; the other types are forwarded to the view
        when (quickAccessType.ordinal) {
            6 -> {
                navigateToTab(controller, "discover")
                viewModel.displayDiscoverPage(false)
                // tabState gets the same string as the route, so a type with ordinal 6 leaves it
                // at "discover" and anything reading the state sees the tab that was just opened.
                tabState.value = "discover"
            }
            5 -> {
                navigateToTab(controller, "schedules")
                viewModel.displayMoreInfoPage(false)
                tabState.value = "schedules"
            }
            4 -> {
                navigateToTab(controller, "years")
                viewModel.displayYearActionPage(false)
                tabState.value = "years"
            }
            else -> {
                // When the view is null, these branches do nothing.
                when (quickAccessType.ordinal) {
                    0 -> {
                        viewModel.view?.onAddEventClicked()
                    }
                    1 -> {
                        viewModel.view?.onBannerDismissed()
                    }
                    2 -> {
                        viewModel.view?.onOptionsClicked()
                    }
                    3 -> {
                        viewModel.view?.onNotificationPermissionGranted()
                    }
                    4 -> {
                        viewModel.view?.onDiscoverBannerClicked()
                    }
                    5 -> {
                        viewModel.view?.onRamadanScheduleClicked()
                    }
                    6 -> {
                        viewModel.view?.onLoadingStarted()
                    }
                }
            }
        }
    }

}
