/*
 * Turns stored note rows into note models, passing the data manager's latest possible reminder
 * time and a flag that gates reminder features, then hands the list to cw.s_2.I before returning
 * it.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

internal class CalendarNotesListFlow(
    private val dataManager: DataManagerImpl,
) : suspend (List<CalendarNotesRoom>, ReminderSettingsPreferences, Boolean?) -> List<CalendarNotes2> {
    override suspend fun invoke(
        roomList: List<CalendarNotesRoom>,
        preferences: ReminderSettingsPreferences,
        hasActivePremium: Boolean?,
    ): List<CalendarNotes2> {
        // A null premium state counts as no premium, so the flag is true only when reminders are
        // enabled in preferences and the premium value is exactly true.
        val hasPremium = preferences.reminderEnabled && hasActivePremium == true
        val notParsed = CalendarNotes2.getListFromCalendarNotesRoom(
            roomList,
            dataManager.getLatestReminderPossible(),
            hasPremium,
        )
        cw.s_2.I(notParsed)
        return notParsed
    }
}
