/*
 * Stores the festival image switch in a preferences edit, using a key that PrefKeys builds from
 * the owner's context.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFestivalImageFunction(
        private val owner: AccountSettingsRepositoryImpl,
        private val enabled: Boolean
) {
    suspend operator fun invoke(accountPreferences: MutablePreferences) {
        accountPreferences[PrefKeys.festivalImageKey(owner.context)] = enabled
    }
}
