package util

import android.content.Context
import java.util.Date

/**
 * The birth date typed on the registration screen, kept in the app's preferences until the
 * registration completes.
 */
object DateHelper {
    private const val KEY = "registration_birth_date"

    @JvmStatic
    fun saveDate(context: Context, date: Date?) {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        if (date == null) preferences.edit().remove(KEY).apply()
        else preferences.edit().putLong(KEY, date.time).apply()
    }

    /** The saved date, or null when none was saved. */
    @JvmStatic
    fun parseDate(context: Context): Date? {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        return if (preferences.contains(KEY)) Date(preferences.getLong(KEY, 0L)) else null
    }
}
