/*
 * Reads the displayed note-sync time from preferences; if it is missing, it falls back to the
 * repository's lastBirthdaySync, then to 0.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class LastNoteSyncDisplayFunction(val repository: LocalDataRepositoryImpl) {
    suspend operator fun invoke(preferences: Preferences): Long {
        return preferences[longPreferencesKey("LAST_NOTE_SYNC_DISPLAY")]
            ?: repository.lastBirthdaySync ?: 0L
    }
}
