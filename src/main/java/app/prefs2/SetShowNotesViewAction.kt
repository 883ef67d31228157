package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences
import app.helpers.setFlag

class SetShowNotesViewAction(
    private val owner: AccountSettingsPreferencesRepositoryImpl,
    private val showNotes: Boolean,
) {
    /**
     * Stores showNotes via setFlag under the key resolved from owner's context.
     */
    operator fun invoke(preferences: MutablePreferences) {
        val key = PrefKeys.homeUpcomingNotesKey(owner.context)
        setFlag(showNotes, preferences, key)
    }
}
