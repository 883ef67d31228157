/*
 * Reads the Int stored under CLOUD_CALENDAR_DATA_VERSION_KEY from the repository's
 * other-preferences DataStore, once, and returns null when that key is absent. The first() call
 * takes only the current snapshot and then stops collecting, so later edits are not seen by this
 * call.
 */
package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import java.io.IOException

class CachedVersionContinuation(
    private val repository: LocalDataRepositoryImpl,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(): Int? {
        return repository.otherSharedPreferencesDataStore.data
            .catch { exception ->
                // Read errors fall back to empty preferences, anything else is rethrown
                if (exception !is IOException) throw exception
                // Emitting empty preferences lets the flow still produce a value, so an I/O read
                // failure gives null instead of an exception.
                emit(emptyPreferences())
            }.mapLatest { prefs ->
                prefs[intPreferencesKey("CLOUD_CALENDAR_DATA_VERSION_KEY")]
            }.first()
    }
}
