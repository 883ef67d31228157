package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class LastNoteSyncErrorHandler {
    // IO errors fall back to a fresh preferences instance, anything else is rethrown
    suspend operator fun invoke(
        flowCollector: FlowCollector<Preferences>,
        throwable: Throwable
    ) {

        when (throwable) {
            is IOException -> {
                flowCollector.emit(emptyPreferences())
            }
            else -> {
                // Only IOException is absorbed; every other throwable, cancellation included,
                // reaches the collector.
                throw throwable
            }
        }
    }
}
