/*
 * Holds the drawer state, a coroutine scope and a navigation controller of its own. It collects
 * the view model's flows into State objects and passes them on unread to DrawerScaffoldContent and
 * MainScaffoldContent, builders whose returned composables are called at once. A
 * DestinationChangedListener on this controller writes the subtitle route and bottom-bar
 * visibility that the scaffold content reads.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController
import app.main.actions.NavigationRoute
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.map
import tabs.MainTab

/**
 * The home destination: the drawer (age and birthday header, menu) around the scaffold of the four
 * tabs, home, discover, years and schedules, with their top bar and tab bar (or side rail when
 * showAds is true, the expanded width). onFirstAction closes home, onSecondAction opens printing,
 * onItemClick opens a month or long weekend of the years tab.
 */
@Composable
fun MainScaffold(
    viewModel: Main2ViewModel,
    showAds: Boolean,
    onFirstAction: () -> Unit,
    onItemClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    onSecondAction: () -> Unit,
) {
    // The drawer state and the scope both go to the drawer content and the scaffold content, so
    // both drive the one drawer.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()
    // This controller is separate from the one MainNavHost remembers; the listener and the tabs
    // here work on it.
    val navController = rememberNavController()
    // The list has no keys, so it is built once per composition; labels are resolved later from
    // their resource ids.
    val tabs = remember {
        listOf(
            MainTab(NavigationRoute.HomeRoute, R.string.toolbar_app_name, Icons.Filled.Home),
            MainTab(NavigationRoute.DiscoverRoute, R.string.discover_screen_title, Icons.Filled.Explore),
            MainTab(NavigationRoute.YearsRoute, R.string.tab_calendars, Icons.Filled.CalendarMonth),
            MainTab(NavigationRoute.SchedulesRoute, R.string.tab_more_info, Icons.Filled.DateRange),
        )
    }
    // The title comes from the view model's flow as state.
    val titleValue = viewModel.toolbarTitle.collectAsState()
    // remember(viewModel) keeps the mapped flow the same object across recompositions, so
    // collection is not restarted each time; the subtitle is empty until uiState first emits.
    val subtitleValue = remember(viewModel) { viewModel.uiState.map { it.todayLabelText } }.collectAsState("")
    val drawerHeaderState = viewModel.drawerHeader.collectAsState()
    // An empty UserProfile is shown until the flow emits.
    val userProfile = viewModel.userProfileFlow.collectAsState(UserProfile())
    // The value is reassigned on each recomposition: it is true only while the header is
    // HeaderState.Loaded, and any other header state gives false.
    val isLoggedIn = remember { mutableStateOf(false) }
    isLoggedIn.value = drawerHeaderState.value is HeaderState.Loaded
    // The bar starts hidden until the destination listener sets it.
    val bottomBarVisibleState = remember { mutableStateOf(false) }
    // The subtitle route starts at the home route string, and the listener updates it.
    val subtitleState = remember { mutableStateOf(NavigationRoute.HomeRoute.route) }
    // hasDiscoverContent is passed on as isLoadingValue, and isDiscoverEmpty below as
    // isRefreshingValue.
    val isLoadingValue = viewModel.hasDiscoverContent.collectAsState()
    val isRefreshingValue = viewModel.isDiscoverEmpty.collectAsState()
    // This value reaches the scaffold content as isVisibleValue.
    val isVisibleValue = viewModel.reminderPromptNeeded.collectAsState()

    // The effect is keyed on the controller, so the listener is added once and removed on dispose,
    // and it never outlives this composition.
    DisposableEffect(navController) {
        val listener = DestinationChangedListener(viewModel, subtitleState, bottomBarVisibleState)
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The drawer content builder is created with the shared states and called inside the drawer
    // slot.
    ModalNavigationDrawer(
        drawerContent = {
            DrawerScaffoldContent(viewModel, isLoggedIn, userProfile, drawerHeaderState, coroutineScope, drawerState)()
        },
        drawerState = drawerState,
    ) {
        // selectedTab is always passed as 0; the current tab is tracked by the controller and the
        // listener instead.
        MainScaffoldContent(
            titleValue = titleValue,
            viewModel = viewModel,
            bottomBarVisibleState = bottomBarVisibleState,
            coroutineScope = coroutineScope,
            drawerState = drawerState,
            subtitleValue = subtitleValue,
            subtitleState = subtitleState,
            isLoadingValue = isLoadingValue,
            isRefreshingValue = isRefreshingValue,
            showAds = showAds,
            navController = navController,
            tabs = tabs,
            onFirstAction = onFirstAction,
            onSecondAction = onSecondAction,
            onItemClick = onItemClick,
            selectedTab = 0,
            isVisibleValue = isVisibleValue,
        )()
    }
}
