/*
 * Defines the Preferences.Key values used by the DataStore code. Keys with fixed names are built
 * once as object fields. The others are built on each call from string resources, so the stored
 * name follows the resource value. A key's type must match what callers write and read: for
 * example, the first-day-of-week key holds a String that the account settings code converts to and
 * from Int.
 */
package app.prefs2

import androidx.datastore.preferences.core.stringSetPreferencesKey
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.thailandcalendar.R

/**
 * Callers may use either name, because both refer to the same object.
 */
typealias PrefKeyFactory = PrefKeys

object PrefKeys {
    /**
     * The sync and check keys hold Long values under fixed literal names, so they do not depend on
     * resources.
     */
    val LAST_NOTE_SYNC = longPreferencesKey("LAST_NOTE_SYNC")
    val LAST_BIRTHDAY_SYNC = longPreferencesKey("LAST_BIRTHDAY_SYNC")
    val LAST_BIRTHDAY_SYNC_DISPLAY = longPreferencesKey("LAST_BIRTHDAY_SYNC_DISPLAY")
    val LAST_CHECK_CALENDAR_DATA_VERSION_KEY = longPreferencesKey("LAST_CHECK_CALENDAR_DATA_VERSION_KEY")
    /**
     * CloudDataVersionReader builds a String key from this same literal, so both read the same
     * entry; a renamed literal would split them.
     */
    val cachedCloudDataVersionKey = stringPreferencesKey("CLOUD_CALENDAR_DATA_VERSION_KEY")
    val cachedUserProfileTimeKey = longPreferencesKey("lYplDWh5ksQGplL8")
    val unselectedAccountsKey = stringPreferencesKey("UNSELECTED_CALENDAR_ACCOUNTS")
    val userColorMapKey = stringPreferencesKey("USER_DEFINED_CALENDAR_ACCOUNT_COLOR_MAP")

    /**
     * Unlike the resource-based keys below, this name is a fixed literal, so every call returns a
     * key for the same entry.
     */
    fun preferredLanguageKey(context: Context): Preferences.Key<String> = stringPreferencesKey("preferredLanguageKey")

        /**
         * Returns a new Key on each call; Preferences.Key equality compares names, so separate
         * calls still address the same entry.
         */
        fun firstDayOfWeekKey(context: Context): Preferences.Key<String> =
            stringPreferencesKey(context.getString(R.string.key_pref_calendar_first_day_of_week))

        /**
         * Holds the layout as the string "1" or "2"; the account settings code maps only "2" to
         * style 2.
         */
        fun layoutOrientationKey(context: Context): Preferences.Key<String> =
            stringPreferencesKey(context.getString(R.string.key_pref_calendar_layout_orientation))

        /**
         * These three reminder-day keys hold string sets (stringSetPreferencesKey) and declare
         * no key type here.
         */
        fun birthdayRemindDaysKey(context: Context) =
            stringSetPreferencesKey(context.getString(R.string.key_pref_reminder_days_to_remind_birthdays))

        /**
         * Holds a set of strings, so callers must read and write it as Set<String>.
         */
        fun remindDaysKey(context: Context) =
            stringSetPreferencesKey(context.getString(R.string.key_pref_reminder_days_to_remind))

        /**
         * Same string-set form as the two keys above it, for the notes reminder days.
         */
        fun notesRemindDaysKey(context: Context) =
            stringSetPreferencesKey(context.getString(R.string.key_pref_reminder_days_to_remind_notes))

        /**
         * The Boolean keys below read their names from string resources, and each must match the
         * resource name that other settings code uses for the same entry.
         */
        fun birthdayIconKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_birthday_icon))

        fun festivalImageKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_festival_image))

        fun chineseLunarDatesKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_chinese_lunar_dates))

        fun moonPhaseKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_moon_phase))

        fun noteIconKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_note_icon))

        fun personalEventsIconKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_personal_events_icon))

        fun reminderOnOffKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_reminder_on_off))

        /**
         * Read with a default of true in getAccountSettings when the key is missing.
         */
        fun homeUpcomingBirthdaysKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_home_screen_show_upcoming_birthdays))

        fun homeUpcomingFestivalsKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_home_screen_show_upcoming_festivals))

        fun homeUpcomingNotesKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_home_screen_show_upcoming_notes))

        fun homeUpcomingPersonalEventsKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_home_screen_show_upcoming_personal_events))

        /**
         * Its stored value is written by setShowPelraNexButtons, but getAccountSettings reads it
         * only when its flavour checks fail.
         */
        fun pelraNexDialogKey(context: Context): Preferences.Key<Boolean> =
            booleanPreferencesKey(context.getString(R.string.key_pref_calendar_show_pelranex_in_calendar_cell_dialog))
    }
