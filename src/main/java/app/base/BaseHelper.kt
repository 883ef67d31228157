package app.base

import android.content.Context
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

/**
 * The members that every helper of the data layer shares; DataManager extends it.
 */
interface BaseHelper {
    /** The application context (Java callers read it as getContext()). */
    val context: Context

    /** The same application context, under the name the view models read. */
    val applicationContext: Context

    fun getAppContext(): Context

    /** The language the app shows, e.g. "th", "en" or "zh". */
    fun getLanguageCode(): String

    fun getAppTheme(): String

    fun observeRegion(): Flow<Region>

    fun observeAccountSettings(): Flow<AccountSettings>

    /** Stores the note of a date, with its reminder switched on or off. */
    suspend fun addHolidayEvent(date: Calendar, notes: String, reminderEnabled: Boolean)

    /** Changes the reminder of the note of a date, keeping (or replacing) its text. */
    suspend fun updateEventTitle(date: Calendar, notes: String?, reminderEnabled: Boolean)

    /** Whether the lunar data may be fetched from the network (set when connectivity changes). */
    fun setShowLunar(show: Boolean)

    /** The latest moment before which a note's reminder can no longer fire. */
    fun getLatestReminderPossible(): Calendar
}
