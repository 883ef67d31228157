/*
 * Sets the Chinese lunar dates switch inside a preferences edit block, with the key name resolved
 * through the owner's context.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetChineseDateLabelFunction(
        private val owner: AccountSettingsRepositoryImpl,
        private val enabled: Boolean
) {
    suspend operator fun invoke(accountPreferences: MutablePreferences) {
        accountPreferences[PrefKeys.chineseLunarDatesKey(owner.context)] = enabled
    }
}
