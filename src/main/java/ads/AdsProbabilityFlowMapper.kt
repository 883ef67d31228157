/*
 * Reads the long stored under "adsProbability". It falls back to repository.defaultAdsProbability
 * when the key is absent, as it is in empty Preferences emitted after a read failure.
 */
package ads

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.Preferences

class AdsProbabilityFlowMapper(private val repository: AdsRepository) : suspend (Preferences) -> Long {
    override suspend operator fun invoke(preferences: Preferences): Long {
        return (preferences[longPreferencesKey("adsProbability")] ?: repository.defaultAdsProbability)
    }
}
