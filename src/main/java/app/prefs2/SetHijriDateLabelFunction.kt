/*
 * Stores the Hijri date switch in a preferences edit.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R

internal class SetHijriDateLabelFunction(
        private val owner: AccountSettingsRepositoryImpl,
        private val enabled: Boolean
) {
    suspend operator fun invoke(accountPreferences: MutablePreferences) {
        // The key name comes straight from a string resource rather than from PrefKeys, so the
        // stored name follows that resource.
        accountPreferences[booleanPreferencesKey(owner.context.getString(R.string.key_pref_calendar_show_islamic_hijri_dates))] = enabled
    }
}
