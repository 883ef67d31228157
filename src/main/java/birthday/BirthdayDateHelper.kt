package birthday

import android.content.Context
import java.util.Date

/** The user's own birthday, kept on the device (set from the drawer's birthday picker). */
object BirthdayDateHelper {
    private const val PREFS = "BirthdayDateHelper"
    private const val KEY_BIRTHDAY = "USER_BIRTHDAY"

    /** The stored birthday, or null when none was set. */
    @JvmStatic
    fun getBirthday(context: Context): Date? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return if (prefs.contains(KEY_BIRTHDAY)) Date(prefs.getLong(KEY_BIRTHDAY, 0L)) else null
    }

    @JvmStatic
    fun saveBirthday(context: Context, birthday: Date) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_BIRTHDAY, birthday.time).apply()
    }
}
