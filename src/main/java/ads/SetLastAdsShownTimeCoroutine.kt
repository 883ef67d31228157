/*
 * Writes the time given at construction into the supplied preferences under the Long key
 * "lastAdsShownTime", overwriting any earlier value.
 */
package ads

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class SetLastAdsShownTimeCoroutine constructor(private val time : Long){
    suspend operator fun invoke(dataStore : MutablePreferences) {
        dataStore.set(
            longPreferencesKey("lastAdsShownTime"),
            time
        )
    }
}
