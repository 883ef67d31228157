/*
 * Builds a CalendarNotes2 for one day from a stored note row and reminder settings. With no row,
 * the result is a blank entry keyed by the day's yyyyMMdd date.
 */
package app.datamanager

import app.date.DateUtils
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar

suspend fun DataManagerImpl.calendarNotes2Combiner(
        calendar: Calendar,
        defaultPref: Boolean?,
        userPref: ReminderSettingsPreferences,
        existingData: CalendarNotesRoom?
): CalendarNotes2 {
    if (existingData == null) return CalendarNotes2(
            DateUtils.formatDate("yyyyMMdd", calendar.time),
            "",
            false,
            null,
            false
    )
    val hasReminderPossible = getLatestReminderPossible()
    // Enabled only when the user setting is on and defaultPref is exactly true, so a null
    // defaultPref counts as off.
    val hasReminderEnabled: Boolean = userPref.reminderEnabled && defaultPref == true
    return CalendarNotes2(existingData, hasReminderPossible, hasReminderEnabled)
}
