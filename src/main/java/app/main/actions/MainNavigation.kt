/*
 * Builds the main NavHost, which maps four route strings to the home, discover, years and
 * schedules tab content. All four share one Main2ViewModel, and the host's callbacks are passed
 * through to the home and years content.
 */
package app.main.actions

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.calendar.home2.QuickAccessType
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

/**
 * Resolves to "home", so the graph opens on the home tab unless a caller chooses another start.
 */
private val DEFAULT_START_DESTINATION = NavigationRoute.HomeRoute.route

@Composable
fun MainScreenNavigationComponent(
    mainViewModel: Main2ViewModel,
    subtitle: String?,
    finishActivity: () -> Unit,
    navController: NavHostController,
    startDestination: String = DEFAULT_START_DESTINATION,
    onQuickAccessClick: (QuickAccessType) -> Unit,
    onPrintBannerClick: () -> Unit,
    onInteractiveCalendarClick: (
        MainScreenActionItem,
        Int,
        Int,
        Int,
    ) -> Unit,
    triggerComposeDrawer: () -> Unit,
    expandDrawer: () -> Unit,
    isCompact: Boolean,
) {
    // startDestination must equal one of the four route strings registered below, or the graph has
    // no matching start.
    NavHost(navController = navController, startDestination = startDestination) {
        // These literals repeat the NavigationRoute values, so changing a route name means
        // updating both places.
        composable("home") {
            // expandDrawer becomes openDrawer and triggerComposeDrawer becomes openComposeDrawer,
            // so the two drawer callbacks must not be swapped at the call site.
            CalendarScreenContent(
                viewModel = mainViewModel,
                onPrintBannerClick = onPrintBannerClick,
                onQuickAccessClick = onQuickAccessClick,
                isCompact = isCompact,
                subtitle = subtitle,
                openDrawer = expandDrawer,
                openComposeDrawer = triggerComposeDrawer,
            )
        }

        composable("discover") {
            DiscoverRouteContent(viewModel = mainViewModel)
        }

        // Only the years tab gets onInteractiveCalendarClick, which receives a tapped item with
        // three Int values.
        composable("years") {
            YearsRouteContent(
                viewModel = mainViewModel,
                onMainScreenAction = onInteractiveCalendarClick,
            )
        }

        composable("schedules") {
            SchedulesRouteContent(viewModel = mainViewModel)
        }
    }
}
