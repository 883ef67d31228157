package app.prefs2

import androidx.datastore.preferences.core.Preferences
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/** Gets the smallest number of days before a note at which the user wants to be reminded.*/
class SmallestReminderDaysAction(
        private val repository: ReminderSettingsPreferencesRepositoryImpl
){
    suspend operator fun invoke() = repository.createSettingsFlow()
            .mapLatest { SmallestReminderDaysReader(repository)(it) }
            .first()

    /**
     * Reading the number of days to remind from preferences datastore.
     * */
    class SmallestReminderDaysReader(private val repository: ReminderSettingsPreferencesRepositoryImpl) {
        suspend operator fun invoke(preferences: Preferences): Int {

            // The default array is used only when the key is absent. A stored empty set does not
            // fall back to it.
            val stringsArray: Set<String> = preferences[PrefKeys.notesRemindDaysKey(repository.context)] ?: repository.context.resources.getStringArray(
                    R.array.pref_reminder_array_days_to_remind_notes_values_default
            ).toSet()
            // Scans 0 to 29 in ascending order, so the first match is the smallest. For example,
            // {"7", "1", "3"} gives 1.
            Array(30){ it }.forEach {
                if (stringsArray.contains("$it"))
                    return it
            }
            // Reached when no value from 0 to 29 is present, for example an empty set or {"30"}.
            return Int.MAX_VALUE
        }
    }
}
