package dateutil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

/**
 * Conversions between the app's date keys (yyyyMMdd), LocalDate and Calendar.
 */
object DateUtil {

    /** The calendar at the start of the day a yyyyMMdd key names, or null when it can't be read. */
    @JvmStatic
    fun dateKeyToCalendar(dateKey: String): Calendar? {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
        return try {
            val date = format.parse(dateKey) ?: return null
            Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
            null
        }
    }

    /** The calendar at the start of the given day. */
    @JvmStatic
    fun localDateToCalendar(localDate: LocalDate): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
        }
}
