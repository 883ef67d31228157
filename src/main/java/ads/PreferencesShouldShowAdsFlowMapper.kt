/*
 * Logs every Preferences snapshot it is given, then returns the boolean under "show_ads". It
 * defaults to false when the key is unset, including in empty Preferences after a read failure.
 */
package ads

import androidx.datastore.preferences.core.booleanPreferencesKey
import logging.AppLogger
import androidx.datastore.preferences.core.Preferences

class PreferencesShouldShowAdsFlowMapper(private val repository: AdsRepository) : suspend (Preferences) -> Boolean {
    override suspend operator fun invoke(preferences: Preferences): Boolean {
        AppLogger.log("getShouldShowAdsFlow() preferences: $preferences")
        return (preferences[booleanPreferencesKey("show_ads")] ?: false)
    }
}
