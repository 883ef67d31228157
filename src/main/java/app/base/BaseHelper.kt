package app.base

import android.content.Context
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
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

    /** The app's language code, under the name the notes and discovery screens read. */
    fun getLanguage(): String

    /** The context that local stores are opened with. */
    fun getLocalStore(): Context

    /** The zodiac month of a month (1-based), or null when the data has none. */
    suspend fun getZodiacMonth(year: Int, month: Int): ChineseZodiacMonth?

    /** Switches the reminder of a note on or off; same as updateEventTitle. */
    suspend fun updateNoteReminder(date: Calendar, notes: String?, reminderEnabled: Boolean)

    /** Stores the chosen theme. */
    suspend fun saveToken(theme: String)

    /** Whether two calendar-data version names are the same version. */
    fun isSameAccount(version: String?, otherVersion: String?): Boolean

    /** Whether version is a later calendar-data version than installedVersion ("1.10" > "1.9"). */
    fun isNewerDataVersion(version: String?, installedVersion: String?): Boolean

    /** The latest calendar-data version known; refresh asks again before answering. */
    suspend fun getCalendarDataVersion(refresh: Boolean): String

    /** The version of the calendar data in use. */
    fun getInstalledCalendarDataVersion(): String

    /** The years that hold notes, in ascending order. */
    suspend fun getNoteYears(): List<Int>

    /** The account settings, read once. */
    suspend fun getAccountSettings(): AccountSettings

    /** The message shown when the network cannot be reached. */
    fun getNetworkErrorMessage(): String

    /** The time of the last change to notes, birthdays, region or calendar data. */
    fun observeLastUpdated(): Flow<Long>

    /** The notes whose text contains the query. */
    fun searchNotes(query: String): Flow<List<CalendarNotes2>>

    /** The notes of one year, in date order. */
    fun observeNotesOfYear(year: Int): Flow<List<CalendarNotes2>?>

    /** Whether note reminders are available (an active purchase); null until known. */
    fun observeReminderAvailable(): StateFlow<Boolean?>

    /** The days before a note on which its reminder comes, as text. */
    suspend fun getReminderDaysSummary(): String

    /** The time of day of the reminders, as text. */
    suspend fun getNotesReminderSummary(): String
}
