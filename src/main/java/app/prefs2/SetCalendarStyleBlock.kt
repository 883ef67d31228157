package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Block to set the calendar style.
 * The style is stored as the string form of the given integer.
 */
class SetCalendarStyleBlock(
    private val repository: AccountSettingsRepositoryImpl,
    private val calendarStyle: Int
) {
    suspend operator fun invoke(editor: MutablePreferences) {
        // The style is written as text under the layout orientation key, so 2 becomes "2".
        editor[PrefKeys.layoutOrientationKey(repository.context)] =
            calendarStyle.toString()
    }
}
