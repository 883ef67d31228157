/*
 * Recovers a preferences flow from errors: it emits one empty Preferences on IOException so
 * collection can go on, and passes every other error through.
 */
package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

class BirthdaySyncErrorHandler : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        when (error) {
            // Read failures fall back to empty preferences; anything else is rethrown
            is IOException -> {
                collector.emit(emptyPreferences())
            }
            else -> {
                // Rethrowing ends the flow with the original error.
                throw error
            }
        }
    }
}
