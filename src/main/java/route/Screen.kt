package route

/** The destinations of the home screen's NavHost. */
sealed class Screen(val route: String) {
    object Home : Screen("home")

    object Discover : Screen("discover")

    object Years : Screen("years")

    object Schedules : Screen("schedules")

    /** A month of the interactive calendar: year and month (1-based), optionally a day. */
    object Calendar : Screen("thailand/calendar/{year}/{data}?dayOfMonth={dayOfMonth}")

    /** The notes of a year, opened at a date key (yyyyMMdd). */
    object Notes : Screen("notes/{year}/{date}")

    object Birthday : Screen("birthdays")
}
