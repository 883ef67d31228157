/*
 * Route strings for the four main tabs; MainNavigation registers the same values as literals.
 */
package app.main.actions

sealed class NavigationRoute(
    val route: String,
) {
    object DiscoverRoute : NavigationRoute("discover")

    object HomeRoute : NavigationRoute("home")

    object SchedulesRoute : NavigationRoute("schedules")

    object YearsRoute : NavigationRoute("years")
}
