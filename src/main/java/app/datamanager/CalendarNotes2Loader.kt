/*
 * Loads one day's notes by its yyyyMMdd key and wraps them as CalendarNotes2, together with the
 * reminder flags. When nothing is stored for that key, it returns a blank entry.
 */
package app.datamanager

import app.date.DateUtils
import com.velrobex.yunocalendar.model.CalendarNotes
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar

suspend fun DataManagerImpl.calendarNotes2Loader(
        calendar: Calendar
): CalendarNotes2 {
    val dateKey = DateUtils.formatDate("yyyyMMdd", calendar.time)
    val calendarNotes = CalendarNotes().get(dateKey)
    if (calendarNotes == null) {
        return CalendarNotes2(
                androidx.transition.f0_2.t("yyyyMMdd", calendar.time),
                "",
                false,
                null,
                false
        )
    }
    val hasReminderPossible = getLatestReminderPossible()
    val userPrefs = loadUserSettings()
    // A null defaultScope value counts as off, the same as false.
    val hasReminderEnabled: Boolean = userPrefs.reminderEnabled && defaultScope.value == true
    return CalendarNotes2(calendarNotes, hasReminderPossible, hasReminderEnabled)
}
