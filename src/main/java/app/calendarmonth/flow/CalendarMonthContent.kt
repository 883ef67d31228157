/*
 * Renders the month title from the given UI data and sends its clicks through MonthClickHandler to
 * the fragment's month listener.
 */
package app.calendarmonth.flow

import androidx.compose.runtime.Composable
import app.calendar.monthui.CalendarMonthTitleUiData
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthTitle

@Composable
fun CalendarMonthContent(
    fragment: CalendarMonthFragment,
    state: CalendarMonthTitleUiData
) {
    CalendarMonthTitle(
        data = state,
        onClick = MonthClickHandler(fragment)
    )
}
