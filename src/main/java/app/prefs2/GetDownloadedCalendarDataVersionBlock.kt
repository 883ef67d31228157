/*
 * Reads the downloaded calendar data version once from the shared preferences DataStore, falling
 * back to an empty string when the key is missing.
 */
package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class GetDownloadedCalendarDataVersionBlock(
    private val repository: LocalDataRepositoryImpl
) {

    suspend operator fun invoke(): String {
        return repository.otherSharedPreferencesDataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    // A read IOException becomes empty preferences, so the result is the empty
                    // string; any other exception propagates to the caller.
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .mapLatest { preferences ->
                val key = stringPreferencesKey("DOWNLOADED_CALENDAR_DATA_VERSION_KEY")
                preferences[key] ?: ""
            }.first()
    }
}
