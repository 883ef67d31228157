package utils

import android.content.res.Configuration
import android.content.res.Resources

/**
 * Reads the app theme stored by Settings: "light", "dark" or "default" (follow the system).
 */
object ThemeUtil {

    @JvmStatic
    fun isDarkTheme(theme: String?): Boolean = when (theme) {
        "dark" -> true
        "light" -> false
        else -> (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }
}
