/*
 * Turns a CalvoRioItem's year, month and day into a fixed month label held in an ObservableField,
 * optionally prefixed by the formatted year.
 */
package calvorio

import android.content.Context
import androidx.databinding.ObservableField
import app.calendar.year.CalendarYears
import com.google.android.gms.internal.ads.se0
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class CalvoRioItemViewModel(calvoRioItem: CalvoRioItem, context: Context, languageCode: String, showYearName: Boolean) {
    val dateText: ObservableField<String>

    init {
        // Language codes starting with "zh" get the numeric month followed by 月; all others get
        // the full month name, such as "March".
        val simpleDateFormat: DateFormat = if (languageCode.startsWith("zh")) SimpleDateFormat(
            "M月", se0.m(languageCode)
        )
        else SimpleDateFormat("MMMM", se0.m(languageCode))
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calvoRioItem.year)
        // Calendar.MONTH is zero-based, so an item month of 3 becomes 2, which is March. The time
        // of day keeps the current time, since only the date fields are set.
        calendar.set(Calendar.MONTH, calvoRioItem.month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, calvoRioItem.day)
        // With the flag on, the text is the formatted year, a space, then the month label.
        dateText = if (showYearName) {
            val year = CalendarYears.formatYear(context, calvoRioItem.year)
            ObservableField("$year ${simpleDateFormat.format(calendar.time)}")
        } else {
            ObservableField(simpleDateFormat.format(calendar.time))
        }
    }
}
