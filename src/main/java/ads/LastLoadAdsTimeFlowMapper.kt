/*
 * Returns the long under "lastLoadAdsTime", or 0L when the key is unset, which also covers the
 * empty Preferences emitted after a read failure.
 */
package ads

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.Preferences

class LastLoadAdsTimeFlowMapper(private val repository: AdsRepository) : suspend (Preferences) -> Long {
    override suspend operator fun invoke(preferences: Preferences): Long {
        return (preferences[longPreferencesKey("lastLoadAdsTime")] ?: 0L)
    }
}
