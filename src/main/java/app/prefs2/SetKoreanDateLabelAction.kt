/*
 * Stores whether Korean lunar dates are shown by setting a boolean entry in the given mutable
 * preferences.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R

/**
 * Toggles the display of the Korean lunar dates in the calendar.
 * */
class SetKoreanDateLabelAction(
        private val repository: AccountSettingsRepositoryImpl,
        private val enabled: Boolean
){
    /**
     * Changes only the passed MutablePreferences, and saving them is left to the caller.
     */
    suspend operator fun invoke(preferences: MutablePreferences){
        val key: Preferences.Key<Boolean> = repository.context.getString(
                R.string.key_pref_calendar_show_korean_lunar_dates
        ).let{ string ->
            booleanPreferencesKey(string)
        }

        // Any existing value under this key is replaced.
        preferences[key] = enabled
    }
}
