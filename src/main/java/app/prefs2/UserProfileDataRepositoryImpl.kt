/*
 * Keeps a user profile in its own DataStore and records when it was cached in a separate
 * preferences DataStore, so callers can tell when the copy is older than one day. cacheUserProfile
 * writes the profile and then the timestamp, and isCachedUserProfileExpired compares that
 * timestamp with the clock.
 */
package app.prefs2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import logging.AppLogger

class UserProfileDataRepositoryImpl(
    private val userProfileDataStore: DataStore<UserProfile>,
    private val otherSharedPreferencesDataStore: DataStore<Preferences>
) : UserProfileRepository {

    /**
     * An IOException on read is logged and becomes a null profile; other exceptions are rethrown.
     */
    private val userProfilesFlow: Flow<UserProfile?> = userProfileDataStore.data
        .catch<UserProfile?> { exception ->
            if (exception is IOException) {
                AppLogger.log("Error reading sort order preferences. $exception")
                emit(null)
            } else {
                throw exception
            }
        }

    // One day in milliseconds
    private val cacheDurationMillis = 24 * 60 * 60 * 1000

    override suspend fun cacheUserProfile(profile: UserProfile) {
        userProfileDataStore.updateData {
            profile
        }
        val currentTime = System.currentTimeMillis()
        otherSharedPreferencesDataStore.edit {
            it[PrefKeys.cachedUserProfileTimeKey] = currentTime
        }
    }

    override suspend fun isCachedUserProfileExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val cachedTime = run {
            otherSharedPreferencesDataStore.data
                .catch { e ->
                    if (e is IOException) {
                        // A failed read or a missing key gives cachedTime 0, so the cache reads as
                        // expired.
                        emit(emptyPreferences())
                    } else {
                        throw e
                    }
                }
                .mapLatest { preferences ->
                    preferences[PrefKeys.cachedUserProfileTimeKey] ?: 0L
                }
                .first()
        }
        // The comparison is strictly greater: a profile cached at 0 ms and checked at 86,400,000
        // ms is not yet expired, and one more millisecond makes it expired.
        return (currentTime - cachedTime) > cacheDurationMillis
    }

    override fun getUserProfileFlow(): Flow<UserProfile?> {
        return userProfilesFlow
    }
}
