/*
 * Turns a Preferences DataStore into an AccountSettings object, and writes single settings back to
 * the same store. Reading goes through getAccountSettings: the store's data flow, a fallback to
 * empty preferences on IOException, a map that fills each field from its key or a default, and a
 * filter that drops repeated equal results. Each setter opens one edit transaction with a key from
 * PrefKeyFactory, so a successful write reaches collectors as a new AccountSettings emission. Most
 * keys are built from string resources through context each time they are used.
 */
package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Reader and writer must build the same key for each setting, because a setter's effect is only
 * seen through the matching lookup in getAccountSettings.
 */
class AccountSettingsRepositoryImpl(
    val context: Context,
    private val accountSettingsDataStore: DataStore<Preferences>
) : AccountSettingsRepository {

    /**
     * catch sits upstream of map, so it only handles failures from the store's data flow; an
     * exception thrown inside the map block goes to the collector. distinctUntilChanged compares
     * each new AccountSettings with the last one by its equals method.
     */
    override val getAccountSettings: Flow<AccountSettings> = accountSettingsDataStore.data.catch {
        // a failed read falls back to empty preferences, anything else is rethrown
        if (it is IOException) {
            emit(emptyPreferences())
        } else {
            throw it
        }
    }.map { preferences ->
        AccountSettings().apply {
            // A missing key reads as null, so a fresh store, or the empty fallback after an
            // IOException, shows every home section as true.
            showNotesView =
                preferences[PrefKeyFactory.homeUpcomingNotesKey(context)] ?: true
            showPersonalEventsView =
                preferences[PrefKeyFactory.homeUpcomingPersonalEventsKey(context)] ?: true
            showFestivalsView =
                preferences[PrefKeyFactory.homeUpcomingFestivalsKey(context)] ?: true
            showBirthdayView =
                preferences[PrefKeyFactory.homeUpcomingBirthdaysKey(context)] ?: true
            // Set to a constant, so no stored value or setter call changes it.
            showHomeExhibitionView = false

            // Only the stored string "2" gives style 2; "1", "3" or any other value gives 1, and a
            // missing value uses the resource default under the same rule.
            calendarStyle =
                if ((preferences[PrefKeyFactory.layoutOrientationKey(context)]
                        ?: context.resources.getString(R.string.pref_calendar_orientation_values_default)) == "2") 2 else 1

            // The stored value or resource default is parsed as a decimal Int, for example "2"
            // gives 2; text that is not a number makes toInt throw NumberFormatException, which
            // the upstream catch does not handle.
            calendarFirstDayOfWeek =
                (preferences[PrefKeyFactory.firstDayOfWeekKey(context)] ?: context.resources.getString(
                    R.string.pref_calendar_first_day_of_week_default)).toInt()
            enableCalendarFestivalImage =
                preferences[PrefKeyFactory.festivalImageKey(context)] ?: true
            // Unlike the literal true defaults, the default here comes from a bool resource, so it
            // can differ by resource configuration.
            enableCalendarMoonPhaseIcon =
                preferences[PrefKeyFactory.moonPhaseKey(context)]
                    ?: context.resources.getBoolean(R.bool.pref_calendar_show_moon_phase_default)
            enableCalendarHorseRaceIcon = false
            // The key is built inline from the resource name, not through PrefKeyFactory, and must
            // stay identical to the one in setEnableCalendarSchoolHolidayHighlight.
            enableCalendarSchoolHolidayHighlight =
                preferences[booleanPreferencesKey(context.getString(R.string.key_pref_calendar_highlight_school_holidays))]
                    ?: true
            enableCalendarChineseDateLabel =
                preferences[PrefKeyFactory.chineseLunarDatesKey(context)]
                    ?: context.resources.getBoolean(R.bool.pref_calendar_show_chinese_lunar_dates_default)
            enableCalendarHijriDateLabel = false
            enableCalendarJawaDateLabel = false
            enableKoreanDateLabel = false
            enableHindiDateLabel = false

            enableNoteIcon = preferences[PrefKeyFactory.noteIconKey(context)] ?: true
            enableBirthdayIcon =
                preferences[PrefKeyFactory.birthdayIconKey(context)] ?: true
            // True only when the stored flag (default true) is true and READ_CALENDAR is granted.
            // The permission is checked only when the store emits, so granting it alone does not
            // trigger a new value.
            enablePersonalEventIcon =
                (preferences[PrefKeyFactory.personalEventsIconKey(context)] ?: true)
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

            // When both flavour checks pass, the buttons stay hidden whatever value is stored.
            showPelraNexButtons =
                if ("thailand".contains("thai") && "general".contains("general")) {
                    false
                } else {
                    preferences[PrefKeyFactory.pelraNexDialogKey(context)] ?: true
                }
        }
    }.distinctUntilChanged()

    /**
     * edit applies the block as one transaction and suspends until it is written; the new value
     * then flows out of getAccountSettings.
     */
    override suspend fun setShowNotesView(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.homeUpcomingNotesKey(context)] = value
        }
    }

    /**
     * The edit block changes no key, so the value passed is not stored, and getAccountSettings
     * always reports this label as false.
     */
    override suspend fun setEnableHindiDateLabel(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    /**
     * Stores nothing; getAccountSettings fixes the Hijri label to false.
     */
    override suspend fun setEnableCalendarHijriDateLabel(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    override suspend fun setShowBirthdayView(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.homeUpcomingBirthdaysKey(context)] = value
        }
    }

    override suspend fun setEnableCalendarSchoolHolidayHighlight(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[booleanPreferencesKey(context.getString(R.string.key_pref_calendar_highlight_school_holidays))] =
                value
        }
    }

    override suspend fun setEnableBirthdayIcon(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.birthdayIconKey(context)] = value
        }
    }

    override suspend fun setShowPersonalEventsView(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.homeUpcomingPersonalEventsKey(context)] =
                value
        }
    }

    /**
     * The value is stored, but getAccountSettings reads it only when the flavour checks fail.
     */
    override suspend fun setShowPelraNexButtons(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.pelraNexDialogKey(context)] = value
        }
    }

    /**
     * Stores nothing; getAccountSettings fixes the horse race icon to false.
     */
    override suspend fun setEnableCalendarHorseRaceIcon(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    override suspend fun setEnablePersonalEventIcon(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.personalEventsIconKey(context)] = value
        }
    }

    /**
     * Stored as a decimal string, for example 1 becomes "1", so that getAccountSettings can parse
     * it with toInt.
     */
    override suspend fun setCalendarFirstDayOfWeek(value: Int) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.firstDayOfWeekKey(context)] = value.toString()
        }
    }

    /**
     * Stores nothing; getAccountSettings fixes the Korean label to false.
     */
    override suspend fun setEnableKoreanDateLabel(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    /**
     * Every value except 2 is stored as "1", for example 0 or 3 becomes "1", matching the read
     * rule that only "2" means style 2.
     */
    override suspend fun setCalendarStyle(value: Int) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.layoutOrientationKey(context)] = if (value == 2) "2" else "1"
        }
    }

    override suspend fun setShowFestivalsView(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.homeUpcomingFestivalsKey(context)] = value
        }
    }

    /**
     * Stores nothing; getAccountSettings fixes the exhibition view to false.
     */
    override suspend fun setShowHomeExhibitionView(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    override suspend fun setEnableNoteIcon(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.noteIconKey(context)] = value
        }
    }

    override suspend fun setEnableCalendarFestivalImage(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.festivalImageKey(context)] = value
        }
    }

    /**
     * Stores nothing; getAccountSettings fixes the Jawa label to false.
     */
    override suspend fun setEnableCalendarJawaDateLabel(value: Boolean) {
        accountSettingsDataStore.edit { }
    }

    override suspend fun setEnableCalendarMoonPhaseIcon(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.moonPhaseKey(context)] = value
        }
    }

    override suspend fun setEnableCalendarChineseDateLabel(value: Boolean) {
        accountSettingsDataStore.edit { preferences ->
            preferences[PrefKeyFactory.chineseLunarDatesKey(context)] = value
        }
    }
}
