package japaneseera

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Names the Japanese era and year of an instant, e.g. 2026 -> "令和8年". */
object JapaneseEraFormatter {
    fun format(context: Context?, calendar: Calendar): String {
        val locale = Locale("ja", "JP", "JP")
        val format = SimpleDateFormat("GGGGy年", locale)
        format.calendar = Calendar.getInstance(calendar.timeZone, locale)
        return format.format(calendar.time)
    }
}
