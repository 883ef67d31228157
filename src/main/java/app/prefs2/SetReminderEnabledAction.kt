/*
 * Writes the reminder on/off flag into the given mutable preferences.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Turns the reminder on or off.
 * */
class SetReminderEnabledAction(
        private val repository: ReminderSettingsPreferencesRepositoryImpl,
        private val enabled: Boolean
){
    suspend operator fun invoke(preferences: MutablePreferences){
        // The key comes from PrefKeys rather than from a resource lookup here.
        val key = PrefKeys.reminderOnOffKey(repository.context)
        preferences[key] = enabled
    }
}
