/*
 * Handles a failed preferences read by emitting one empty snapshot for an IOException, so
 * collectors get a value instead of an error, and rethrows any other throwable.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal class LastBirthdaySyncDisplayErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Preferences>, throwable: Throwable) {
        if (throwable is IOException) {
            collector.emit(emptyPreferences())
        } else throw throwable
    }
}
