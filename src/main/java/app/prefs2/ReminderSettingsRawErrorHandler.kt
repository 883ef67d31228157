package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Preferences datastore may throw an IOException on read error, and in this case, get empty preference.
 * */
class ReminderSettingsRawErrorHandler{

    /**
     * Only IOException is turned into an emitted value. Any other throwable is rethrown, so the
     * flow still fails for errors that are not read failures.
     */
    suspend operator fun invoke(
            collector: FlowCollector<Preferences>,
            throwable: Throwable
    ) {
        if (throwable is IOException){
            // The emitted value still goes through the downstream operators like a normal read.
            collector.emit(emptyPreferences())
        }else{
            throw throwable
        }
    }
}
