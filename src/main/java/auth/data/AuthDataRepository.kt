/*
 * Keeps a JSON copy of a YunoUser and two timestamps in a Preferences DataStore, and uses the
 * timestamps to decide whether the copy may be used and whether a silent login is due.
 * cacheYunoUser writes the JSON and then its update time, and getValidYunoUser reads the JSON only
 * after isCachedDataValid finds that time within seven days. recordLoginTimestamp and
 * isSilentLoginRequired work the same way with a one-day window. clearCache resets all three
 * entries, and every read turns an IOException into empty preferences, so a failed read behaves
 * like missing data.
 */
package auth.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.velrobex.auth.YunoUser
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class AuthDataRepository(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson
) {
    private val lastYunoUserUpdateKey = longPreferencesKey("last_yuno_user_update")
    private val yunoUserDataKey = stringPreferencesKey("BDlxhVXUHiOBbIHU")
    private val lastLoginTimestampKey = longPreferencesKey("GsopvKaOIJFRctZU")


    /**
     * Fetches the cached YunoUser data. Returns null if the cache is invalid or data is not found.
     */
    suspend fun getValidYunoUser(): YunoUser? {
        if (!isCachedDataValid()) {
            return null
        }
        // first() takes the current snapshot and stops collecting. Blank JSON, as left by
        // clearCache, gives null without calling Gson.
        return runBlocking {
            dataStore.data
                .catch { exception ->
                    if (exception is IOException) {
                        emit(emptyPreferences())
                    } else {
                        throw exception
                    }
                }
                .map { preferences ->
                    val json = preferences[yunoUserDataKey]

                    if (json.isNullOrBlank()) null
                    else gson.fromJson(json, YunoUser::class.java)
                }
                .first()
        }
    }

    suspend fun isCachedDataValid(): Boolean {
        val lastUpdate = runBlocking {
            dataStore.data
                .catch { exception ->
                    if (exception is IOException) {
                        emit(emptyPreferences())
                    } else {
                        throw exception
                    }
                }
                .map { preferences ->
                    preferences[lastYunoUserUpdateKey] ?: 0L
                }
                .first()
        }
        // A missing key reads as 0, so the difference is huge and the cache is invalid. If the
        // update was at 1,000 ms and now is 1,000 + 604,800,000 ms, the difference equals the
        // limit and still counts as valid because of <=.
        return System.currentTimeMillis() - lastUpdate <= CACHE_DURATION_MILLIS
    }

    suspend fun cacheYunoUser(user: YunoUser) {
        val json = gson.toJson(user)
        // The JSON and its timestamp are written in two separate edits, JSON first, so they are
        // not updated together.
        dataStore.edit { preferences ->
            preferences[yunoUserDataKey] = json
        }
        val currentTime = System.currentTimeMillis()
        dataStore.edit { preferences ->
            preferences[lastYunoUserUpdateKey] = currentTime
        }
    }

    suspend fun clearCache() {
        // Stores a blank string and zeros instead of removing the keys. The readers treat these
        // the same as absent values.
        dataStore.edit { it[yunoUserDataKey] = "" }
        dataStore.edit { it[lastYunoUserUpdateKey] = 0L }
        dataStore.edit { it[lastLoginTimestampKey] = 0L }
    }


    suspend fun recordLoginTimestamp() {
        val currentTime = System.currentTimeMillis()
        dataStore.edit { preferences ->
            preferences[lastLoginTimestampKey] = currentTime
        }
    }

    /**
     * Checks if it has been more than a day since the last recorded login.
     * @return `true` if the app should attempt a silent login, `false` otherwise.
     */
    suspend fun isSilentLoginRequired(): Boolean {
        val lastLogin = runBlocking {
            dataStore.data
                .catch { exception -> if (exception is IOException) emit(emptyPreferences()) else throw exception }
                .map { it[lastLoginTimestampKey] ?: 0L }
                .first()
        }

        // Uses a strict >, so exactly one day after the last login does not yet require a silent
        // login. With no recorded login, lastLogin is 0 and the result is true.
        return System.currentTimeMillis() - lastLogin > SILENT_LOGIN_INTERVAL_MILLIS
    }

    companion object {
        /**
         * Seven days is 604,800,000 ms.
         */
        private val CACHE_DURATION_MILLIS = TimeUnit.DAYS.toMillis(7)

        // Interval between silent login checks.
        private val SILENT_LOGIN_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1)
    }
}
