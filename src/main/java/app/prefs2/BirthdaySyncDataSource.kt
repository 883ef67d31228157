package app.prefs2

import androidx.datastore.preferences.core.Preferences
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Reminder settings storage: the settings flow, the reminder switch, the days before and the hour
 * labels.
 */
interface BirthdaySyncDataSource {
    val reminderSettings: Flow<ReminderSettingsPreferences>
    suspend fun fetchLastSyncTime()
    fun clearLastSyncTime(): Preferences
    suspend fun getReminderTimeDisplayText(): String?
    suspend fun getInterestedInXDaysReminderForNotesText(): String?
    suspend fun getReminderHourText(index: Int): String?
    suspend fun setReminderHour(index: Int): Preferences
    suspend fun getReminderHourLabel(index: Int): String?
}
