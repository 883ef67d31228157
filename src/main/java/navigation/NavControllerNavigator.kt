package navigation

import androidx.navigation.NavHostController
import app.main.actions.NavigationRoute
import app.navigation.NavRoute
import java.util.Calendar

/**
 * Holds the NavHost's controller of the home screen (set when the NavHost is built) and moves it
 * to the month of a date, to the schedules tab or back. Without a controller nothing happens.
 */
class NavControllerNavigator {

    var navController: NavHostController? = null

    /** Opens the month of a date (month 1-based) with that day selected. */
    fun navigateToDate(year: Int, month: Int, dayOfMonth: Int) {
        navController?.navigate("${NavRoute.ThailandCalendarRoute.route}/$year/$month?dayOfMonth=$dayOfMonth")
    }

    fun navigateToCalendar(calendar: Calendar) {
        navigateToDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** Opens the schedules tab; a given route is opened instead. */
    fun navigateToEvents(route: String?) {
        navController?.navigate(route ?: NavigationRoute.SchedulesRoute.route)
    }

    /** Leaves the current destination; a given route is popped back to instead. */
    fun close(route: String?) {
        val controller = navController ?: return
        if (route == null) controller.popBackStack() else controller.popBackStack(route, false)
    }
}
