package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.velrobex.thailandcalendar.R
import java.util.Calendar

/** Colours of the calendar month grid. */
object CalendarHelper {

    @JvmStatic
    @Composable
    fun getTodayStrokeColor(): Color = colorResource(R.color.colorTodayStroke)

    /** Weekend columns get their own background; weekdays the plain cell background. */
    @JvmStatic
    @Composable
    fun cellBackgroundColor(dayOfWeek: Int): Color = when (dayOfWeek) {
        Calendar.SUNDAY, Calendar.SATURDAY -> colorResource(R.color.colorWeekendCellBackground)
        else -> colorResource(R.color.colorCalendarCellBackground)
    }

    @JvmStatic
    @Composable
    fun holidayColor(): Color = colorResource(R.color.colorHoliday)

    @JvmStatic
    @Composable
    fun fontStandardColor(): Color = colorResource(R.color.colorDayOfMonth)

    @JvmStatic
    @Composable
    fun getCalendarWhiteTextColor(): Color = colorResource(R.color.white)

    @JvmStatic
    @Composable
    fun getCalendarIconTint(): Color = colorResource(R.color.colorCalendarIconTint)
}
