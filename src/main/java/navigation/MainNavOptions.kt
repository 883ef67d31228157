package navigation

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

/** The notes screen is opened once: a second open replaces the one on top. */
val NotesNavOptions: NavOptions = navOptions { launchSingleTop = true }

/** Opening birthdays from a birthdays route replaces that route instead of stacking a copy. */
fun BirthdayNavOptions(currentBirthdayRoute: String?): NavOptions = navOptions {
    launchSingleTop = true
    if (currentBirthdayRoute != null) {
        popUpTo(currentBirthdayRoute) { inclusive = true }
    }
}
