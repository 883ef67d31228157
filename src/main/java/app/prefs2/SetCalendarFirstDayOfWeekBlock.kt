package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Block to set the calendar's first day of the week.
 * The day is stored as the string form of the given integer.
 */
class SetCalendarFirstDayOfWeekBlock(
    private val repository: AccountSettingsRepositoryImpl,
    private val firstDayOfWeek: Int
) {

    suspend operator fun invoke(editor: MutablePreferences) {
        // The integer is stored as text, so 1 becomes "1" and readers must parse it back. The key
        // depends on the context.
        editor[PrefKeys.firstDayOfWeekKey(repository.context)] =
            firstDayOfWeek.toString()
    }
}
