package app.theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the app theme stored by Settings: "light", "dark" or "default" (follow the system).
 */
object ThemeManager {
    @JvmStatic
    fun initialize(theme: String?) = applyTheme(theme)

    /** The theme's name as the settings list shows it. */
    @JvmStatic
    fun getThemeDisplayName(context: android.content.Context, theme: String?): String = context.getString(
        when (theme) {
            "light" -> com.velrobex.thailandcalendar.R.string.theme_light
            "dark" -> com.velrobex.thailandcalendar.R.string.theme_dark
            else -> com.velrobex.thailandcalendar.R.string.theme_default
        }
    )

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
