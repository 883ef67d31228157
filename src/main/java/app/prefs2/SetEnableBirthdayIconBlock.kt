package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * A block to set whether the birthday icon is enabled.
 */
class SetEnableBirthdayIconBlock(
    private val repository: AccountSettingsRepositoryImpl,
    private val enabled: Boolean
) {

    suspend operator fun invoke(editor: MutablePreferences) {
        // This is stored as a boolean, not text. It only changes the editor, and nothing is saved
        // until the enclosing edit finishes.
        editor[PrefKeys.birthdayIconKey(repository.context)] = enabled
    }
}
