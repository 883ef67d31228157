/*
 * Wraps the month content in AppTheme with the argument false and passes the fragment and state
 * straight through to CalendarMonthContent2.
 */
package app.calendarmonth.flow

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState

class CalendarMonthScaffold2(
    private val fragment: CalendarMonthFragment,
    private val uiState: CalendarMonthState
) {
    @Composable
    operator fun invoke() {
        AppTheme(false) {
            CalendarMonthContent2(fragment, uiState)()
        }
    }
}
