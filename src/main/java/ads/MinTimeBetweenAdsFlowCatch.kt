/*
 * Acts as a catch handler for preferences flows: an IOException results in a single empty
 * Preferences emission, and any other Throwable is rethrown as is.
 */
package ads

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class MinTimeBetweenAdsFlowCatch : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (cause !is IOException) throw cause
        collector.emit(emptyPreferences())
    }
}
