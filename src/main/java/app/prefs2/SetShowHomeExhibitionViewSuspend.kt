/*
 * Stores enabled under a boolean key named by the featured-exhibition string resource, read
 * through the repository's context. If that string's text changes, values saved under the old key
 * are no longer found.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.velrobex.thailandcalendar.R

class SetShowHomeExhibitionViewSuspend(
    val repository: AccountSettingsRepositoryImpl,
    val enabled: Boolean
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[booleanPreferencesKey(
            repository.context.getString(R.string.key_pref_home_screen_show_featured_exhibition)
        )] = enabled
    }
}
