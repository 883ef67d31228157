package app.prefs2

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Set downloaded data version in the preferences.
 */
class DownloadedDataVersionSetter(
  private val version: String,
) {
  /**
   * Set the downloaded data version.
   */
  suspend operator fun invoke(
    preferences: MutablePreferences,
  ) {
    val key = stringPreferencesKey("DOWNLOADED_CALENDAR_DATA_VERSION_KEY")
    // Replaces any previously stored version under the same fixed key.
    preferences[key] = version
  }
}
