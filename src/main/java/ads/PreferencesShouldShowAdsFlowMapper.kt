package ads

import androidx.datastore.preferences.core.Preferences

class PreferencesShouldShowAdsFlowMapper(private val repository: AdsRepository) : suspend (Preferences) -> Boolean {
    override suspend operator fun invoke(preferences: Preferences): Boolean {
        c10.a_2.a("getShouldShowAdsFlow() preferences: $preferences")
        // An absent show_ads key yields false; the log above prints every key.
        return (preferences[ae.g_2.c("show_ads")] ?: false)
    }
}
