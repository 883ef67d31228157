/*
 * Builds a Flow that tells whether a given day count is among the chosen note reminder days. The
 * outer invoke maps each Preferences emission from the repository's settings flow through
 * NotesDaysQuery, which checks the stored string set for that count as text.
 */
package app.prefs2

import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.Preferences
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ReminderNotesDaysSetup(
    private val repository: ReminderSettingsPreferencesRepositoryImpl,
    private val days: Int
) : suspend (CoroutineScope) -> Flow<Boolean> {
    override suspend operator fun invoke(scope: CoroutineScope): Flow<Boolean> {
        // The flow emits a fresh answer for every upstream preferences emission.
        return repository.createSettingsFlow().map { NotesDaysQuery(repository, days)(it) }
    }

    class NotesDaysQuery(
        private val repository2: ReminderSettingsPreferencesRepositoryImpl,
        private val days2: Int
    ) : suspend (Preferences) -> Boolean {
        /**
         * Matching is by exact string: days 3 matches only a set entry "3".
         */
        override suspend operator fun invoke(preferences: Preferences): Boolean {
            // Falls back to the default reminder days when the preference is unset
            return (preferences[PrefKeys.notesRemindDaysKey(repository2.context)]
                ?: repository2.context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_notes_values_default).toSet())
                .contains(days2.toString())
        }
    }
}
