package app.calendarmonth.flow

import androidx.compose.runtime.Composable
import app.calendar.monthui.CalendarMonthTitleUiData
import app.ui.theme.AppThemeStatic

/**
 * Renders the month content inside AppThemeStatic so it gets the app theme.
 */
@Composable
fun CalendarMonthScaffold(
    fragment: CalendarMonthFragment,
    state: CalendarMonthTitleUiData
) {
    AppThemeStatic {
        CalendarMonthContent(
            fragment = fragment,
            state = state
        )
    }
}
