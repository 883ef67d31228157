package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.velrobex.thailandcalendar.R
import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale

/** Colours of the calendar month grid, and the date helpers of its day details. */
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

    /** The date of a "yyyyMMdd" key, or null when the key is no such date. */
    @JvmStatic
    fun parseDate(dateKey: String): Calendar? = try {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
        Calendar.getInstance().apply { time = format.parse(dateKey)!! }
    } catch (e: ParseException) {
        null
    }

    /** "Today", "Tomorrow", "Yesterday", or how many days the date is ahead or ago. */
    @JvmStatic
    fun formatCountdown(context: Context, date: Calendar): String {
        val day = LocalDate.of(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH))
        val days = ChronoUnit.DAYS.between(LocalDate.now(), day)
        return when {
            days == 0L -> context.getString(R.string.calendar_cell_details_today)
            days == 1L -> context.getString(R.string.calendar_cell_details_tomorrow)
            days == -1L -> context.getString(R.string.calendar_cell_details_yesterday)
            days > 0L -> context.getString(R.string.calendar_cell_details_days_to_go, days)
            else -> context.getString(R.string.calendar_cell_details_days_ago, -days)
        }
    }
}
