package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Set view type for personal events home upcoming events.
 */
class PersonalEventsViewSetter(
  private val repository: AccountSettingsRepositoryImpl,
  private val enabled: Boolean,
) {
  /**
   * Set view type for personal events home upcoming events.
   *
   * @param preferences MutablePreferences.
   */
  suspend operator fun invoke(preferences: MutablePreferences) {
    // The key is built from the context on every call; the stored flag is overwritten, not merged.
    val context = repository.context
    preferences[
      PrefKeyFactory.homeUpcomingPersonalEventsKey(
        context = context,
      ),
    ] = enabled
  }
}
