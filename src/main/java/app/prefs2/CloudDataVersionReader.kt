/*
 * Returns the cached cloud calendar data version from a Preferences snapshot, or an empty string
 * when none is stored.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class CloudDataVersionReader(
    private val repository: LocalDataRepositoryImpl
) {
    suspend operator fun invoke(preferences: Preferences): String {
        return preferences[stringPreferencesKey("CLOUD_CALENDAR_DATA_VERSION_KEY")] ?: ""
    }
}
