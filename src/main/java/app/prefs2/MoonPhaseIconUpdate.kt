/*
 * Stores the moon-phase-as-icon flag in the edited preferences, under a key name resolved through
 * the repository's context.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

class MoonPhaseIconUpdate(private val repository: AccountSettingsRepositoryImpl, private val showMoonPhaseAsIcon: Boolean) : AccountSettingsUpdateAction {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PrefKeys.moonPhaseKey(repository.context)] = showMoonPhaseAsIcon
    }
}
