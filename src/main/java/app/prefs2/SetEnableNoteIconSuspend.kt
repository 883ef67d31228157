/*
 * Stores enabled in the handed MutablePreferences under the note-icon key that PrefKeys builds
 * from the repository's context.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

class SetEnableNoteIconSuspend(
    val repository: AccountSettingsRepositoryImpl,
    val enabled: Boolean
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[PrefKeys.noteIconKey(repository.context)] = enabled
    }
}
