/*
 * Declares suspend setters paired with read-back members for sync timestamps, the data version,
 * language, theme and calendar-account settings; six of the nine reads are plain nullable
 * properties and two are flows.
 */
package app.prefs2

import kotlinx.coroutines.flow.Flow

/**
 * Local settings kept in the other-shared-preferences store: sync times, calendar data version,
 * language, theme and the calendar-account choices.
 */
public interface LocalDataRepository3 {
    val userColorMapFlow: Flow<Map<String, Int>?>
    suspend fun setCachedCloudCalendarDataVersion(version: String)
    val cachedCloudDataVersion: String?
    suspend fun setPreferredTheme(theme: String)
    suspend fun setLastBirthdaySync(value: Long)
    val lastBirthdaySync: Long?
    suspend fun setLastBirthdaySyncDisplay(value: Long)
    suspend fun setPreferredLanguage(languageCode: String)
    suspend fun setCloudSyncState(state: String)
    /**
     * Unlike the other plain reads, the language is non-null, so an implementation must return a
     * value even when none was stored.
     */
    val preferredLanguage: String
    val preferredTheme: String?
    val lastCheckCalendarDataVersion: Long?
    suspend fun setLastNoteSync(value: Long)
    val lastNoteSync: Long?
    val unselectedAccountsFlow: Flow<Set<String>?>
    val lastBirthdaySyncDisplay: Long?
    suspend fun setLastCheckCalendarDataVersion(value: Long)
    suspend fun setLastNoteSyncDisplay(value: Long)
}
