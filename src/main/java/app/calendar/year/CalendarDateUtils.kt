package app.calendar.year

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date text helpers for calendars.
 */
object CalendarDateUtils {

    fun format(calendar: Calendar, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(calendar.time)

    fun formatString(calendar: Calendar, pattern: String): String = format(calendar, pattern)
}
