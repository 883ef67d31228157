package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R
import hc.updateBoolean

class JawaDateLabelSettingJob(
    private val repository: AccountSettingsPreferencesRepositoryImpl,
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    /**
     * The key name is looked up from a string resource on every call, so changing that resource
     * changes which stored flag gets written.
     */
    override suspend operator fun invoke(preferences: MutablePreferences) {
        updateBoolean(
            enabled,
            preferences,
            booleanPreferencesKey(repository.context.getString(R.string.key_pref_calendar_show_jawa_dates))
        )
    }
}
