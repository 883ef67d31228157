package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Preferences datastore may throw an IOException on read error, and in this case, get empty preference.
 * */
class LastCheckCalendarVersionFlowErrorHandler{

    /**
     * An IOException becomes an emitted value so callers get a result. Every other throwable is
     * rethrown unchanged.
     */
    suspend operator fun invoke(
            collector: FlowCollector<Preferences>,
            throwable: Throwable
    ) {
        if (throwable is IOException){
            collector.emit(emptyPreferences())
        }else throw throwable
    }
}
