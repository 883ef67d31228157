/*
 * Navigation options as a reusable function object: pops the back stack up to and including the
 * graph's start destination, keeps a single top copy and restores saved state.
 */
package app.main.continuation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateOptionsLambda(private val navController: NavHostController) : Function1<NavOptionsBuilder, Unit> {
    override operator fun invoke(it: NavOptionsBuilder) {
        // inclusive = true pops the start destination as well.
        it.popUpTo(navController.graph.findStartDestination().id) {
            inclusive = true
        }
        it.launchSingleTop = true
        it.restoreState = true
    }
}
