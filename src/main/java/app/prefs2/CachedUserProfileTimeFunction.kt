/*
 * Reads the long that SetCachedUserProfileTimeFunction writes under the same key from a
 * preferences snapshot, giving zero when it is absent.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class CachedUserProfileTimeFunction(private val repository: UserProfileDataRepositoryImpl) {
    suspend operator fun invoke(preferences: Preferences): Long {
        return preferences[longPreferencesKey("lYplDWh5ksQGplL8")] ?: 0
    }
}
