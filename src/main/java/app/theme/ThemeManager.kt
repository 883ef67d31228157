package app.theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the app theme stored by Settings: "light", "dark" or "default" (follow the system).
 */
object ThemeManager {
    @JvmStatic
    fun initialize(theme: String?) = applyTheme(theme)

    @JvmStatic
    fun applyTheme(theme: String?) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
