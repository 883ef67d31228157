/*
 * Returns the note-sync time stored under LAST_NOTE_SYNC in the given preferences, or 0 when that
 * key is absent.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class LastNoteSyncFlowSuspend(val repository: LocalDataRepositoryImpl) {
    suspend operator fun invoke(preferences: Preferences): Long {
        return preferences[longPreferencesKey("LAST_NOTE_SYNC")]
            ?: 0
    }
}
