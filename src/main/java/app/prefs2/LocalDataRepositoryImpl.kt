/*
 * Stores and reads app settings and sync bookkeeping in one Preferences DataStore. Setters suspend
 * inside edit, which applies each change as an atomic read-modify-write. Scalar getters block the
 * calling thread with runBlocking until the first snapshot arrives. The two Flow properties stay
 * live and emit again on every change. Several reads turn an IOException into empty preferences,
 * so a failed read looks like a store with no stored values instead of throwing.
 */
package app.prefs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.thailandcalendar.R
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.runBlocking

/**
 * Every member goes through the single otherSharedPreferencesDataStore, and context is used here
 * to resolve the theme key's string resource.
 */
class LocalDataRepositoryImpl(
    val context: Context,
    val otherSharedPreferencesDataStore: DataStore<Preferences>,
) : LocalDataRepository3 {
    /**
     * This is a cold flow, so each collection starts reading the store again. A missing key emits
     * null rather than being skipped, and mapLatest drops a conversion still running when a newer
     * snapshot arrives.
     */
    override val userColorMapFlow
        get() = otherSharedPreferencesDataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .mapLatest {
                it[PrefKeys.userColorMapKey]?.toUserColorMap()
            }

    override suspend fun setCachedCloudCalendarDataVersion(version: String) {
        otherSharedPreferencesDataStore.edit { preferences ->
            preferences[stringPreferencesKey("CLOUD_CALENDAR_DATA_VERSION_KEY")] = version
        }
    }

    /**
     * Blocks the caller until the store's current snapshot is read. Unlike the theme and language
     * getters it has no IOException fallback, so a read failure reaches the caller.
     */
    override val cachedCloudDataVersion: String?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data.map { preferences -> preferences[PrefKeys.cachedCloudDataVersionKey] }.first()
        }

    override suspend fun setPreferredTheme(theme: String) {
        otherSharedPreferencesDataStore.edit { preferences ->
            val key = stringPreferencesKey(context.getString(R.string.key_pref_settings_screen_theme))
            preferences[key] = theme
        }
    }

    override suspend fun setLastBirthdaySync(value: Long) {
        otherSharedPreferencesDataStore.edit { preferences ->
            preferences[longPreferencesKey("LAST_BIRTHDAY_SYNC")] = value
        }
    }

    override val lastBirthdaySync: Long?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data.map {
                it[PrefKeys.LAST_BIRTHDAY_SYNC]
            }.first()
        }

    override suspend fun setLastBirthdaySyncDisplay(value: Long) {
        otherSharedPreferencesDataStore.edit {
            it[longPreferencesKey("LAST_BIRTHDAY_SYNC_DISPLAY")] = value
        }
    }

    override suspend fun setPreferredLanguage(languageCode: String) {
        otherSharedPreferencesDataStore.edit {
            // The per-language write is delegated to SetPreferredLanguageSuspend, applied to the
            // mutable preferences inside this single edit transaction.
            SetPreferredLanguageSuspend(languageCode)(it)
        }
    }

    override suspend fun setCloudSyncState(state: String) {
        otherSharedPreferencesDataStore.edit {
            it[stringPreferencesKey("cloudSyncState")] = state
        }
    }

    override val preferredLanguage: String
        get() = runBlocking {
            otherSharedPreferencesDataStore.data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .mapLatest {
                    // The mapper receives this repository and the snapshot and must return a
                    // non-null String, so preferredLanguage never yields null, even when the store
                    // is empty or unreadable.
                    PreferredLanguageMapper(this@LocalDataRepositoryImpl)(it)
                }
                .first()
        }

    override val preferredTheme: String?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data
                .catch { exception ->
                    if (exception is IOException) emit(emptyPreferences()) else throw exception
                }
                .mapLatest {
                    // first() takes only the current snapshot and ends the collection after one
                    // value; a missing key yields null.
                    it[stringPreferencesKey(context.getString(R.string.key_pref_settings_screen_theme))]
                }
                .first()
        }

    override val lastCheckCalendarDataVersion: Long?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data.map {
                it[PrefKeys.LAST_CHECK_CALENDAR_DATA_VERSION_KEY]
            }.first()
        }

    override suspend fun setLastNoteSync(value: Long) {
        otherSharedPreferencesDataStore.edit {
            it[longPreferencesKey("LAST_NOTE_SYNC")] = value
        }
    }

    override val lastNoteSync: Long?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data.map {
                it[PrefKeys.LAST_NOTE_SYNC]
            }.first()
        }

    /**
     * Emits null when no accounts are stored and re-emits on each store change, so collectors see
     * updates without reading again.
     */
    override val unselectedAccountsFlow: Flow<Set<String>?>
        get() = otherSharedPreferencesDataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .mapLatest {
                it[PrefKeys.unselectedAccountsKey]?.toUserUnselectedCalendarAccountsSet()
            }

    override val lastBirthdaySyncDisplay: Long?
        get() = runBlocking {
            otherSharedPreferencesDataStore.data.map {
                it[PrefKeys.LAST_BIRTHDAY_SYNC_DISPLAY]
            }.first()
        }

    override suspend fun setLastCheckCalendarDataVersion(value: Long) {
        otherSharedPreferencesDataStore.edit { preferences ->
            preferences[longPreferencesKey("LAST_CHECK_CALENDAR_DATA_VERSION_KEY")] = value
        }
    }

    override suspend fun setLastNoteSyncDisplay(value: Long) {
        otherSharedPreferencesDataStore.edit {
            it[longPreferencesKey("LAST_NOTE_SYNC_DISPLAY")] = value
        }
    }

}
