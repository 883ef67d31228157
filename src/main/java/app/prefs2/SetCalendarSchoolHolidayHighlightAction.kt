package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R

/**
 *  Sets the value which disables/enables the highlighting of school holidays in the calendar
 * */
class SetCalendarSchoolHolidayHighlightAction(
        private val repository: AccountSettingsRepositoryImpl,
        private val enabled: Boolean
){
    /**
     * The stored key name comes from a string resource, so changing that resource string makes
     * values saved under the old name unreachable.
     */
    suspend operator fun invoke(preferences: MutablePreferences){
        val key = booleanPreferencesKey(
                repository.context.getString(R.string.key_pref_calendar_highlight_school_holidays)
        )
        // Writes only into the given preferences. The caller owns the edit that holds them.
        preferences[key] = enabled
    }
}
