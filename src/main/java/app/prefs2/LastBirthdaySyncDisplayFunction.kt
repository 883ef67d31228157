/*
 * Reads the display sync time from a preferences snapshot, falling back to the owner's cached
 * cloud data version when that key is absent.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class LastBirthdaySyncDisplayFunction(private val owner: LocalDataRepositoryImpl) {
    suspend operator fun invoke(preferences: Preferences): Long =
            preferences[longPreferencesKey("LAST_BIRTHDAY_SYNC_DISPLAY")]
                    ?: owner.getCachedCloudDataVersion()
}
