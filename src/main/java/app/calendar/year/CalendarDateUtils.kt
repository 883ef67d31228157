package app.calendar.year

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.time.LocalDate

/**
 * Date text helpers for calendars.
 */
object CalendarDateUtils {

    /** The calendar's day as a LocalDate. */
    fun toLocalDate(calendar: Calendar): LocalDate =
        LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))


    fun format(calendar: Calendar, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(calendar.time)

    fun formatString(calendar: Calendar, pattern: String): String = format(calendar, pattern)

    /** The day of a "yyyyMMdd" key, or null when the key is not such a date. */
    fun getCalendarFromDateKey(dateKey: String): Calendar? {
        val date = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
            .runCatching { parse(dateKey) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }
}
