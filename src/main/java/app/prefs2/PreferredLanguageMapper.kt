package app.prefs2

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.Preferences
import java.util.Locale

/**
 * Get the preferred language of user.
 */
class PreferredLanguageMapper(
  private val repository: LocalDataRepositoryImpl,
) {

  /**
   * Get the preferred language of user.
   *
   * @param prefs Preferences.
   * @return String.
   */
  suspend operator fun invoke(
    prefs: Preferences,
  ): String {
    val preferredLanguageKey = stringPreferencesKey("preferredLanguageKey")
    var language = prefs[preferredLanguageKey]
    if (language == null) {
      // if not explicitly set by user,
      // we are going to use their default language.
      val locale = Locale.getDefault()
      // A stored value, even an empty one, is returned as is; only a missing key falls back to the
      // device locale.
      language = locale.language
      val country = locale.country.lowercase(Locale.getDefault())
      val originalCountry = locale.country.lowercase(Locale.getDefault())

      // Hong Kong or Taiwan locale.
      if (country.contains("hk") || originalCountry.contains("tw")) {
        // Example: language zh with country HK gives zh, then zh_hk is appended; with TW it gives
        // zh_tw.
        language = language.replace("-", "_").replace("hk", "tw")
        // Append the country when the language code has none.
        if (!language.contains("_")) {
          language += "_$originalCountry"
        }
      }
    }
    return language
  }
}
