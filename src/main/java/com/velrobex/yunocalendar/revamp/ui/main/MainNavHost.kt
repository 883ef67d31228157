/*
 * Builds one NavHost over a controller remembered here and hands that controller to the activity's
 * NavControllerNavigator. It watches the view model's shouldExit flow and calls onExit when it
 * turns true. The day-detail callbacks are bundled into DayDetailsActions and provided to every
 * destination through LocalDayDetailsActions. The calendar and notes destinations also get the
 * callbacks directly, along with their own view models built from a saved-state handle, the
 * navigator or a fresh NavControllerNavigator, and the view model's DataManager.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.calendar.agenda.BirthdayEventData
import app.main.actions.DiscoverRouteContent
import app.main.actions.SchedulesRouteContent
import app.main.actions.YearsRouteContent
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2Screen
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2ViewModel
import navigation.NavControllerNavigator
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesScreen
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import app.calendar.agenda.TimedEventData
import route.Screen

/**
 * The home screen's NavHost: the four tabs (home, discover, years, schedules), the interactive
 * calendar month, the notes of a date and the birthdays. The navigator of the view model and the
 * activity is given this host's controller. onExit closes home once the view model asks to exit.
 */
@Composable
fun MainNavHost(
    viewModel: Main2ViewModel,
    isExpanded: Boolean,
    onPrintClick: () -> Unit,
    onAddCalvoRioItemIntoCalendar: (CalvoRioItem) -> Unit,
    onReminderSettingsClick: () -> Unit,
    onBirthdayClick: (BirthdayEventData) -> Unit,
    onAlmanacClick: (String) -> Unit,
    onEventClick: (TimedEventData) -> Unit,
    onFindFlightClick: (String) -> Unit,
    onAddCalendarEventClick: (String) -> Unit,
    onRequestCalendarPermissionClick: () -> Unit,
    onRegionTextClicked: (Region) -> Unit,
    onExit: () -> Unit,
) {
    // The controller is remembered, so recompositions keep the same back stack.
    val navController = rememberNavController()
    // This is null when the view model's navigator is not a Main2Activity; then no controller is
    // handed over, and the destinations below fall back to a new NavControllerNavigator.
    val navigator = (viewModel.navigator as? Main2Activity)?.navControllerNavigator
    // The effect is keyed on the controller, so the assignment runs once after composition for
    // this controller and not again on each recomposition.
    LaunchedEffect(navController) { navigator?.navController = navController }
    // The flow is collected as state, so the branch below is re-evaluated whenever the value
    // flips.
    val shouldExit by viewModel.shouldExit.collectAsState()
    if (shouldExit) {
        // The constant key keeps onExit from running again on later recompositions while
        // shouldExit stays true; it runs again only if the branch leaves composition and comes
        // back.
        LaunchedEffect(true) { onExit() }
    }

    // A new holder is built on each recomposition of MainNavHost.
    val dayDetailsActions = DayDetailsActions(
        onAddCalvoRioItemIntoCalendar, onReminderSettingsClick, onBirthdayClick, onAlmanacClick, onEventClick,
        onFindFlightClick, onAddCalendarEventClick, onRequestCalendarPermissionClick,
    )
    // Because the local is static, providing a different holder recomposes the whole host below
    // rather than only the readers.
    CompositionLocalProvider(LocalDayDetailsActions provides dayDetailsActions) {
        // Home is also the start destination that navigateToTab pops back to through
        // findStartDestination.
        NavHost(navController = navController, startDestination = Screen.Home.route) {
            // NavHostContent returns a function of the back stack entry, which is built and called
            // here with the entry.
            composable(Screen.Home.route) { entry ->
                NavHostContent(viewModel, isExpanded, onExit, onPrintClick, navController)(entry)
            }
            // The discover and schedules tabs receive only the view model.
            composable(Screen.Discover.route) { DiscoverRouteContent(viewModel) }
            // The years tab gets OnMainItemClick bound to this controller, so its items can
            // navigate inside this host.
            composable(Screen.Years.route) {
                YearsRouteContent(viewModel, OnMainItemClick(navController))
            }
            composable(Screen.Schedules.route) { SchedulesRouteContent(viewModel) }
            composable(Screen.Calendar.route) {
                // The view model is scoped to this back stack entry, so leaving the destination
                // clears it, and a later visit builds a new one from that entry's saved state.
                Interactive2Screen(
                    isLoading = false,
                    onAddCalvoRioItemIntoCalendar = onAddCalvoRioItemIntoCalendar,
                    onReminderSettingsClick = onReminderSettingsClick,
                    onBirthdayClick = onBirthdayClick,
                    onAlmanacClick = onAlmanacClick,
                    onEventClick = onEventClick,
                    onFindFlightClick = onFindFlightClick,
                    onAddCalendarEventClick = onAddCalendarEventClick,
                    onRequestCalendarPermissionClick = onRequestCalendarPermissionClick,
                    onRegionTextClicked = onRegionTextClicked,
                    onBackClick = { navController.popBackStack() },
                    model = viewModel { Interactive2ViewModel(createSavedStateHandle(), navigator ?: NavControllerNavigator(), viewModel.dataManager) },
                    handler = viewModel.homePageView
                )
            }
            // Like the calendar, the notes view model is scoped to its back stack entry and shares
            // the navigator and DataManager.
            composable(Screen.Notes.route) {
                // host is null unless the activity navigator is a NotesComposeNavigator; sign-in
                // goes through the view model's navigator rather than this controller.
                NotesScreen(
                    onBackClick = { navController.popBackStack() },
                    onSignInClick = { viewModel.navigator?.goToAccountScreen() },
                    onReminderSettingsClick = onReminderSettingsClick,
                    viewModel = viewModel { NotesComposeViewModel(createSavedStateHandle(), navigator ?: NavControllerNavigator(), viewModel.dataManager) },
                    host = viewModel.navigator as? notesnav.NotesComposeNavigator,
                )
            }
            // The birthday destination works with the view model and this controller.
            composable(Screen.Birthday.route) {
                // BirthdayCardContent returns a composable lambda, which is called at once.
                BirthdayCardContent(viewModel, navController)()
            }
        }
    }
}

/** The day-details sheet's actions of the home activity, for the sheet the home tab shows. */
class DayDetailsActions(
    val onAddCalvoRioItemIntoCalendar: (CalvoRioItem) -> Unit,
    val onReminderSettingsClick: () -> Unit,
    val onBirthdayClick: (BirthdayEventData) -> Unit,
    val onAlmanacClick: (String) -> Unit,
    val onEventClick: (TimedEventData) -> Unit,
    val onFindFlightClick: (String) -> Unit,
    val onAddCalendarEventClick: (String) -> Unit,
    val onRequestCalendarPermissionClick: () -> Unit,
)

/**
 * The default is null, so a reader outside the provider above gets null and must handle it.
 */
val LocalDayDetailsActions = staticCompositionLocalOf<DayDetailsActions?> { null }
