package app.prefs2

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.Preferences

/**
 * Get the preferred theme of user.
 */
class PreferredThemeMapper(
  private val repository: LocalDataRepositoryImpl,
) {

  /**
   * Get the preferred theme of user.
   *
   * @param prefs Preferences.
   * @return String.
   */
  suspend operator fun invoke(
    prefs: Preferences,
  ): String {
    // The key name comes from a string resource, so changing that resource orphans any theme
    // already saved.
    val keyString = repository.context.getString(
      com.velrobex.thailandcalendar.R.string.key_pref_settings_screen_theme,
    )
    val prefThemeKey = stringPreferencesKey(keyString)
    var theme = prefs[prefThemeKey]
    // Only a missing key triggers the fallback; a stored value is returned unchanged.
    if (theme == null) {
      theme = if (("thailand".contains("malaysia") ||
          "thailand".contains("singapore"))
      ) {
        // Malaysia and Singapore use the light theme.
        "light"
      } else {
        "default"
      }
    }
    return theme
  }
}
