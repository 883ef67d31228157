/*
 * Tells whether a day count is in the remind-days set of a preferences snapshot, or in the default
 * resource array when that key is unset.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import com.velrobex.thailandcalendar.R

internal class InterestedInXDaysReminderValueFunction(
    private val owner: ReminderSettingsPreferencesRepositoryImpl,
    private val days: Int
) {
    operator fun invoke(preferences: Preferences): Boolean {
        val remindDays = preferences[PrefKeys.remindDaysKey(owner.context)]
            ?: owner.context.resources.getStringArray(R.array.pref_reminder_array_days_to_remind_values_default).toSet()
        return remindDays.contains(days.toString())
    }
}
