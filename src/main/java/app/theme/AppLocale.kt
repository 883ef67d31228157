package app.theme

import java.util.Locale

/** The locale the notes screens format dates in; null until a screen first reads the app's locale. */
object AppLocale {
    var current: Locale? = null
}
