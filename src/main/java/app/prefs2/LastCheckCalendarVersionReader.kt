/*
 * Reads the last checked calendar data version from preferences as a Long.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class LastCheckCalendarVersionReader(
        private val repository: LocalDataRepositoryImpl
){
    /**
     * A missing key yields 0.
     */
    suspend operator fun invoke(preferences: Preferences): Long = preferences[
            longPreferencesKey("LAST_CHECK_CALENDAR_DATA_VERSION_KEY")
    ] ?: 0
}
