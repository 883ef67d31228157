package common

import android.content.Context
import app.prefs.PreferenceUtils
import java.util.Date

/** The user's birthday as the account screen stores it (key "birthdayDataKey", 0 when unset). */
object DatePreferenceUtils {
    @JvmStatic
    fun getDateInMillis(context: Context?): Date? {
        val millis = PreferenceUtils.getLong2(context, "birthdayDataKey")
        return if (millis == 0L) null else Date(millis)
    }
}
