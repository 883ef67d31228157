/*
 * Exposes reminder preferences kept in a Preferences DataStore as a flow of
 * ReminderSettingsPreferences, plus helpers that read or rewrite them. Reads go through
 * createSettingsFlow, which hands read errors to ReminderSettingsRawErrorHandler; each missing key
 * then falls back to a default taken from app resources. Writers run a single DataStore edit, and
 * several wrap it in runBlocking, so the caller's thread waits until the write finishes. Hour
 * labels come from the lazily built timeOptions list of 24 entries, indexed by hour 0 to 23. The
 * day-count sets for notes, birthdays and holidays are rewritten together through the private
 * MutablePreferences extensions.
 */
package app.prefs2

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.runBlocking
import java.util.Locale

class ReminderSettingsPreferencesRepositoryImpl(
    val context: Context,
    private val reminderSettingsPreferencesDataStore: DataStore<Preferences>
) : BirthdaySyncDataSource {

    /**
     * Each call returns a new flow over the same DataStore, and the catch passes the collector and
     * the thrown error to a fresh ReminderSettingsRawErrorHandler.
     */
    fun createSettingsFlow() =
        reminderSettingsPreferencesDataStore.data.catch { ReminderSettingsRawErrorHandler()(this, it) }
    /**
     * mapLatest rebuilds the settings object on every DataStore emission and drops any unfinished
     * rebuild when newer preferences arrive. Key names are looked up from string resources each
     * time. An absent hour becomes 8.
     */
    override val reminderSettings = createSettingsFlow().mapLatest { preferences ->
        ReminderSettingsPreferences(
            reminderEnabled = preferences[PrefKeys.reminderOnOffKey(context)] ?: false,
            reminderForNotesEnabled = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_notes_enabled_by_default))] ?: true,
            reminderForNotesDays = preferences[PrefKeys.notesRemindDaysKey(context)] ?: context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_notes_values_default).toSet(),

            reminderForBirthdaysEnabled = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_birthdays))] ?: true,
            reminderForBirthdaysDays = preferences[PrefKeys.birthdayRemindDaysKey(context)] ?: context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_birthdays_values_default).toSet(),

            reminderForHolidaysEnabled = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_holidays))] ?: true,
            reminderForHolidaysDays = preferences[PrefKeys.remindDaysKey(context)] ?: context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_values_default).toSet(),

            reminderForRegionsOfInterest = preferences[stringSetPreferencesKey(context.getString(R.string.key_pref_reminder_regions_of_interest))] ?: context.resources.getStringArray(R.array.pref_reminder_array_regions_of_interest_default).toSet(),
            reminderHour = preferences[intPreferencesKey(context.getString(R.string.key_pref_reminder_time))] ?: (8),
            reminderForMuslimFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_muslim_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_muslim_festivals_default),
            reminderForHinduFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_hindu_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_hindu_festivals_default),
            reminderForSikhFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_sikh_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_sikh_festivals_default),
            reminderForTamilFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_tamil_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_tamil_festivals_default),
            reminderForChristianFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_christian_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_christian_festivals_default),
            reminderForBuddhistTaoistFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_buddhist_taoist_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_buddhist_taoist_festivals_default),
            reminderForKoreanFestivals = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_korean_festivals))] ?: context.resources.getBoolean(R.bool.pref_reminder_korean_festivals_default),
            reminderForChineseFirstNFifteen = preferences[booleanPreferencesKey(context.getString(R.string.key_pref_reminder_chinese_first_n_fifteen))] ?: context.resources.getBoolean(R.bool.pref_reminder_chinese_first_n_fifteen_default),
        )
    }


    override suspend fun fetchLastSyncTime() {
        // Applies SetReminderEnabledAction with true inside one edit transaction, so the write is
        // saved atomically with nothing else.
        reminderSettingsPreferencesDataStore.edit {
            SetReminderEnabledAction(this@ReminderSettingsPreferencesRepositoryImpl, true)(it)
        }
    }

    override fun clearLastSyncTime(): Preferences {
        // runBlocking holds the calling thread until the edit is saved, then returns the updated
        // preferences snapshot that edit produces.
        return runBlocking {
            reminderSettingsPreferencesDataStore.edit {
                it.setSmallestReminderDays()
            }
        }
    }

    override suspend fun getReminderTimeDisplayText(): String? {
        // runBlocking only wraps building the mapped flow, which returns at once. The suspending
        // first() then reads the current hour. That hour indexes the 24 labels, so it must be in
        // 0..23.
        val hour = runBlocking { reminderSettings.map { it.reminderHour } }.first()
        return timeOptions.value[hour]
    }

    override suspend fun getInterestedInXDaysReminderForNotesText(): String? {
        var holidaysReminderFinalSummary = ""
        // Uses only the first emission: the stored note day set, or the resource default when it
        // is unset.
        val selections = createSettingsFlow().mapLatest { preferences ->
            preferences[PrefKeys.notesRemindDaysKey(context)] ?: context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_notes_values_default).toSet()
        }.first()

        // Each entry must parse as an Int. Sorting puts labels in ascending day order no matter
        // how the set iterated.
        val daysList = selections.map { it.toInt() }.toMutableList()
        daysList.sort()

        val daysArray = context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind)
        for (day in daysList) {
            // Days at or beyond the label array's size are skipped without any output.
            if (day < daysArray.size) {
                holidaysReminderFinalSummary = "$holidaysReminderFinalSummary, ${daysArray[day]}"
            }
        }
        // Drop the leading ", "
        if (holidaysReminderFinalSummary.contains(","))
            // For example, {"3","1"} sorts to [1, 3] and builds ", L1, L3", which becomes "L1,
            // L3". An empty set stays "".
            holidaysReminderFinalSummary = holidaysReminderFinalSummary.substring(2)
        return holidaysReminderFinalSummary
    }
    override suspend fun getReminderHourText(index: Int): String? {
        // flowOf then first() just yields the label at index, which must be within 0..23.
        return runBlocking { flowOf(timeOptions.value[index]) }.first()
    }
    /**
     * Built once on first access, using the default locale at that moment. Later locale changes do
     * not rebuild it.
     */
    val timeOptions = lazy {
        val list = ArrayList<String>()
        val locale = Locale.getDefault()
        val pattern: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Before API 26 the pattern is fixed to "a", which forces 12-hour labels.
            pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.MEDIUM, FormatStyle.MEDIUM, IsoChronology.INSTANCE, locale)
        else
            pattern = "a"
        // Patterns with an AM/PM marker get 12-hour labels, others 24-hour labels
        if (pattern.contains("a")) {
            // In 12-hour form, 0 gives "12 AM", 11 gives "11 AM", 12 gives "12 PM" and 23 gives
            // "11 PM".
            for (i in 0..MAX_HOUR)
                if (i == 0)
                    list.add("12 AM")
                else if (i < 13)
                    if (i < 12)
                        list.add("$i AM")
                    else
                        list.add("$i PM")
                else
                    list.add("${i-12} PM")
        }else{
            for (i in 0..MAX_HOUR)
                if (i < 10)
                    // Pads single digits, so 7 gives "07:00".
                    list.add("0$i:00")
                else
                    list.add("$i:00")
        }
        list
    }
    /**
     * Declared after timeOptions but read only inside its lazy block, which runs after
     * construction, so it already holds 23 there.
     */
    private val MAX_HOUR = 23
    override suspend fun setReminderHour(index: Int): Preferences {
        return runBlocking {
            // Writes index as the single reminder day for all three kinds, blocking until saved,
            // and returns the new snapshot.
            flowOf(reminderSettingsPreferencesDataStore.edit { it.setReminderNotesDaysForAllCategory(index) })
        }.first()
    }

    override suspend fun getReminderHourLabel(index: Int): String? {
        return runBlocking {
            // Index 0 gives the "off" text. For example, index 3 gives the "before" text formatted
            // with 3, a newline, then the params text formatted with 2.
            flowOf(
                if (index == 0)
                    context.getString(R.string.pref_reminder_regions_of_interest_smallest_days_off)
                else
                    context.getString(R.string.pref_reminder_regions_of_interest_smallest_days_before, index) + "\n" + (context.getString(R.string.pref_reminder_params, index - 1))
            )
        }.first()
    }

    /** The day-set keys of the three reminder kinds: notes, birthdays, holidays and festivals. */
    private fun remindDaysKeys() = listOf(
        PrefKeys.notesRemindDaysKey(context),
        PrefKeys.birthdayRemindDaysKey(context),
        PrefKeys.remindDaysKey(context)
    )

    /** Every reminder kind is reminded the given number of days before. */
    private fun MutablePreferences.setReminderNotesDaysForAllCategory(days: Int) {
        // For example, days 2 stores {"2"} under every key, replacing any earlier multi-day
        // selection.
        remindDaysKeys().forEach { this[it] = setOf(days.toString()) }
    }

    /** Each reminder kind keeps only the smallest of its stored days; an unset kind stays unset. */
    private fun MutablePreferences.setSmallestReminderDays() {
        // For example, {"7","1","x"} keeps the numbers 7 and 1 and becomes {"1"}. A set with no
        // numeric entry yields no minimum and is left unchanged.
        remindDaysKeys().forEach { key ->
            this[key]?.mapNotNull { it.toIntOrNull() }?.minOrNull()?.let { this[key] = setOf(it.toString()) }
        }
    }
}
