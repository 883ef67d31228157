package ads

import androidx.datastore.preferences.core.Preferences

class MinTimeBetweenAdsFlowMapper(private val repository: AdsRepository) : suspend (Preferences) -> Long {
    override suspend operator fun invoke(preferences: Preferences): Long {
        // A missing key falls back to the repository default, not zero.
        return (preferences[ae.g_2.o("minTimeBetweenAds")] ?: repository.defaultMinTimeBetweenAds)
    }
}
