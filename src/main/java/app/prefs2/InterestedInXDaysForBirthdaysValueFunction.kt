/*
 * Tells whether a day count is among the birthday reminder days in a preferences snapshot, or in
 * the default resource array when that key is unset.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import com.velrobex.thailandcalendar.R

internal class InterestedInXDaysForBirthdaysValueFunction(
        private val owner: ReminderSettingsPreferencesRepositoryImpl,
        private val days: Int
) {
    operator fun invoke(preferences: Preferences): Boolean {
        val remindDays = preferences[PrefKeys.birthdayRemindDaysKey(owner.context)]
                ?: owner.context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_birthdays_values_default).toSet()
        // Matching is by string, so days = 7 needs an entry "7".
        return remindDays.contains(days.toString())
    }
}
