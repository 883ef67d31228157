/*
 * Writes the minimum gap given at construction into the supplied preferences under the Long key
 * "minTimeBetweenAds", overwriting any earlier value.
 */
package ads

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class SetMinTimeBetweenAdsCoroutine constructor(private val minTime : Long){
    suspend operator fun invoke(dataStore : MutablePreferences) {
        dataStore.set(
            longPreferencesKey("minTimeBetweenAds"),
            minTime
        )
    }
}
