package app.prefs2

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Set event query timestamp in the preferences.
 */
class EventQueryTimestampSetter(
  private val repository: ThirdPartyCalendarRepository,
  private val timestamp: Long,
) {
  /**
   * Set the timestamp in the preferences.
   */
  suspend operator fun invoke(
    preferences: MutablePreferences,
  ) {
    val context = repository.context
    val lastCalendarEventsQueryTimeStampDateKey = longPreferencesKey(
      "LAST_CALENDAR_EVENT_LIST_QUERY_TIMESTAMP",
    )
    // Overwrites the previous timestamp under a fixed key name; renaming it loses the stored
    // value.
    preferences[lastCalendarEventsQueryTimeStampDateKey] = timestamp
  }
}
