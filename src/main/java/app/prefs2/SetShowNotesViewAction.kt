/*
 * Writes showNotes under the home upcoming-notes key, derived from the owner's context, into a
 * MutablePreferences such as one inside a DataStore edit.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

class SetShowNotesViewAction(
    private val owner: AccountSettingsRepositoryImpl,
    private val showNotes: Boolean,
) {
    operator fun invoke(preferences: MutablePreferences) {
        val key = PrefKeys.homeUpcomingNotesKey(owner.context)
        preferences[key] = showNotes
    }
}
