/*
 * Edits preferences to store whether the calendar shows Jawa dates, writing the constructor's flag
 * as a boolean.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R

class JawaDateLabelSettingJob(
    private val repository: AccountSettingsRepositoryImpl,
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(preferences: MutablePreferences) {
        // The key name is resolved from a string resource through the repository's context on each
        // call.
        preferences[booleanPreferencesKey(repository.context.getString(R.string.key_pref_calendar_show_jawa_dates))] = enabled
    }
}
