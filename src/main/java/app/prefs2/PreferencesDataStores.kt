/*
 * Defines three Context extension properties, each a DataStore of Preferences built by the
 * preferencesDataStore delegate, which keeps one instance per file name for the process. When a
 * store is first read, its SharedPreferencesMigration steps copy the listed keys out of legacy
 * SharedPreferences files, keeping their value types, and then remove those keys from the legacy
 * file. The account-settings and reminder stores both read from the file named after the package
 * name plus a suffix. The third store reads from the file named only by the package name and also
 * takes one theme key from the suffixed file. The JvmName annotation gives Java callers a fixed
 * class name for these properties.
 */
@file:JvmName("PreferencesDataStores")

package app.prefs2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.velrobex.thailandcalendar.R

/**
 * Suffix for the legacy settings file name: a package name p gives the file p_preferences.
 */
private const val SETTINGS_PREFERNCE = "_preferences"

/**
 * Key names come from string resources when the migration runs, so changing a resource value stops
 * that key from being copied. Entries in the legacy file that are not listed here stay there.
 */
val Context.accountSettingsPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "account_settings_preferences",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(
                context,
                context.packageName + SETTINGS_PREFERNCE,
                keysToMigrate = setOf(
                    context.getString(R.string.key_pref_home_screen_show_upcoming_notes),
                    context.getString(R.string.key_pref_home_screen_show_upcoming_personal_events),
                    context.getString(R.string.key_pref_home_screen_show_upcoming_festivals),
                    context.getString(R.string.key_pref_home_screen_show_upcoming_birthdays),
                    context.getString(R.string.key_pref_home_screen_show_featured_exhibition),
                    context.getString(R.string.key_pref_calendar_first_day_of_week),
                    context.getString(R.string.key_pref_calendar_layout_orientation),
                    context.getString(R.string.key_pref_calendar_show_festival_image),
                    context.getString(R.string.key_pref_calendar_show_moon_phase),
                    context.getString(R.string.key_pref_calendar_show_horse_racing_icon),
                    context.getString(R.string.key_pref_calendar_highlight_school_holidays),
                    context.getString(R.string.key_pref_calendar_show_chinese_lunar_dates),
                    context.getString(R.string.key_pref_calendar_show_korean_lunar_dates),
                    context.getString(R.string.key_pref_calendar_show_islamic_hijri_dates),
                    context.getString(R.string.key_pref_calendar_show_jawa_dates),
                    context.getString(R.string.key_pref_calendar_show_hindi_dates),
                    context.getString(R.string.key_pref_calendar_show_note_icon),
                    context.getString(R.string.key_pref_calendar_show_birthday_icon),
                    context.getString(R.string.key_pref_calendar_show_personal_events_icon),
                    context.getString(R.string.key_pref_calendar_show_pelranex_in_calendar_cell_dialog),
                )
            )
        )
    }
)

/**
 * Reads the same legacy file as the account store. Migration removes the keys it copies, so a key
 * listed in both sets would end up only in whichever store migrates first.
 */
val Context.reminderUserPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "reminder_user_preferences",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(
                context,
                context.packageName + SETTINGS_PREFERNCE,
                keysToMigrate = setOf(
                    context.getString(R.string.key_pref_reminder_on_off),

                    context.getString(R.string.key_pref_reminder_notes_enabled_by_default),
                    context.getString(R.string.key_pref_reminder_days_to_remind_notes),

                    context.getString(R.string.key_pref_reminder_birthdays),
                    context.getString(R.string.key_pref_reminder_days_to_remind_birthdays),

                    context.getString(R.string.key_pref_reminder_holidays),
                    context.getString(R.string.key_pref_reminder_days_to_remind),
                    context.getString(R.string.key_pref_reminder_regions_of_interest),
                    context.getString(R.string.key_pref_reminder_time),

                    context.getString(R.string.key_pref_reminder_muslim_festivals),
                    context.getString(R.string.key_pref_reminder_hindu_festivals),
                    context.getString(R.string.key_pref_reminder_sikh_festivals),
                    context.getString(R.string.key_pref_reminder_tamil_festivals),
                    context.getString(R.string.key_pref_reminder_christian_festivals),
                    context.getString(R.string.key_pref_reminder_buddhist_taoist_festivals),
                    context.getString(R.string.key_pref_reminder_korean_festivals),
                    context.getString(R.string.key_pref_reminder_chinese_first_n_fifteen),
                )
            )
        )
    }
)

/**
 * Migrations run in list order, first the package-named file and then the theme key from the
 * settings file. Keys here are literal strings rather than resources.
 * CLOUD_CALENDAR_DATA_VERSION_KEY keeps its legacy Int type through the copy, which is the type
 * CachedVersionContinuation reads it as. Renaming the store's file name would leave data already
 * written in a file that is no longer read.
 */
val Context.otherSharedPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "OTHER_SHARED_PREFERENCES_NAME",
    produceMigrations = { context ->
        listOf(
            SharedPreferencesMigration(
                context,
                context.packageName,
                keysToMigrate = setOf(
                    "UNSELECTED_CALENDAR_ACCOUNTS",

                    "regionToShowDataKey",

                    "LAST_NOTE_SYNC",
                    "LAST_BIRTHDAY_SYNC",
                    "lYplDWh5ksQGplL8",

                    "LAST_CHECK_CALENDAR_DATA_VERSION_KEY",
                    "DOWNLOADED_CALENDAR_DATA_VERSION_KEY",

                    "CLOUD_CALENDAR_DATA_VERSION_KEY",

                    "preferredLanguageKey",

                    "LAST_NOTE_SYNC_DISPLAY",
                    "LAST_BIRTHDAY_SYNC_DISPLAY",
                    "lastNoteBirthdaySyncApiCall",
                )
            ),
            SharedPreferencesMigration(
                context,
                context.packageName + SETTINGS_PREFERNCE,
                keysToMigrate = setOf(
                    context.getString(R.string.key_pref_settings_screen_theme),
                )
            )
        )
    }
)
