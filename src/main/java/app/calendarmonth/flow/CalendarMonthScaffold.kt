/*
 * Wraps the month content in AppTheme so the title for the given state is drawn with the app's
 * theme.
 */
package app.calendarmonth.flow

import androidx.compose.runtime.Composable
import app.calendar.monthui.CalendarMonthTitleUiData
import app.ui.theme.AppTheme

@Composable
fun CalendarMonthScaffold(
    fragment: CalendarMonthFragment,
    state: CalendarMonthTitleUiData
) {
    AppTheme {
        CalendarMonthContent(
            fragment = fragment,
            state = state
        )
    }
}
