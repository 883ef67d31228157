/*
 * Turns the repository's settings flow into a flow of the reminder time, read as an int
 * preference, with 8 used when the key is absent.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.flow.mapLatest

/**
 * Gets the time to send the reminder at.
 * */
class GetReminderTimeAction(
        private val repository: ReminderSettingsPreferencesRepositoryImpl
){

    /**
     * mapLatest drops an unfinished read once newer settings arrive, and a new reader is built for
     * each emission.
     */
    operator fun invoke() = repository.createSettingsFlow().mapLatest { ReminderTimeReader(repository)(it) }

    class ReminderTimeReader(private val repository: ReminderSettingsPreferencesRepositoryImpl) {
        /**
         * The key name comes from a string resource.
         */
        suspend operator fun invoke(preferences: Preferences)= preferences[
                intPreferencesKey(
                        repository.context.getString(R.string.key_pref_reminder_time)
                )
        ] ?: 8
    }
}
