/*
 * Writes the given time into a preferences edit under the key CachedUserProfileTimeFunction reads,
 * overwriting any earlier value.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class SetCachedUserProfileTimeFunction(val time: Long) {
    suspend operator fun invoke(accountPreferences: MutablePreferences) {
        accountPreferences[longPreferencesKey("lYplDWh5ksQGplL8")] = time
    }
}
