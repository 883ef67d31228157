/*
 * Writes the probability given at construction into the supplied preferences under the Long key
 * "adsProbability", overwriting any earlier value.
 */
package ads

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class SetAdsProbabilityCoroutine constructor(private val probability : Long){
    suspend operator fun invoke(dataStore : MutablePreferences) {
        dataStore.set(
            longPreferencesKey("adsProbability"),
            probability
        )
    }
}
