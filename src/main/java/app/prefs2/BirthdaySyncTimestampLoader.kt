/*
 * Reads the last birthday sync time, stored under the long key LAST_BIRTHDAY_SYNC, from a
 * Preferences snapshot.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class BirthdaySyncTimestampLoader(
    private val repository: LocalDataRepositoryImpl
) : suspend (Preferences) -> Long {
    override suspend operator fun invoke(preferences: Preferences): Long {
        // A missing key yields 0L.
        return preferences[longPreferencesKey("LAST_BIRTHDAY_SYNC")] ?: 0L
    }
}
