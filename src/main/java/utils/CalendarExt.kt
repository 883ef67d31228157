package utils

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

/** The calendar's date in the given pattern. */
fun Calendar.formatCalendar(pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(time)

/** The start of this day as a Calendar in the default time zone. */
fun LocalDate.toCalendar(): Calendar = Calendar.getInstance().apply {
    clear()
    set(year, monthValue - 1, dayOfMonth)
}
