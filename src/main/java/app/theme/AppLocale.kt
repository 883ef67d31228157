package app.theme

import java.util.Locale

/** The locale the app shows its texts in, set at start from the saved setting. */
object AppLocale {
    @JvmStatic
    var current: Locale? = null
}
