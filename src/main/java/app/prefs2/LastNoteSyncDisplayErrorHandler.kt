package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class LastNoteSyncDisplayErrorHandler {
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
                // Cancellation and other non-IO failures are rethrown, so they still end the flow.
                throw throwable
            }
        }
    }
}
