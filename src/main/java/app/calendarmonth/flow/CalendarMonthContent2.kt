package app.calendarmonth.flow

import androidx.compose.runtime.Composable
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthStateContent
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState

class CalendarMonthContent2(
    private val fragment: CalendarMonthFragment,
    private val uiState: CalendarMonthState,
) {
    @Composable
    operator fun invoke() {
        // The grid's cell and zodiac taps go to the fragment's listeners; a retry and a finished
        // load both enable the month's data (its zodiacs and title).
        CalendarMonthStateContent(
            uiState,
            CalendarCellClickHandler(fragment),
            EnableDataAction(fragment),
            ZodiacClickHandler(fragment),
            EnableDataAction(fragment),
            EnableDataAction(fragment),
        )
    }
}
