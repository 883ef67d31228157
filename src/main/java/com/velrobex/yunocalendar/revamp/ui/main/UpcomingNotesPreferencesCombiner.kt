/*
 * Pairs the show-notes flag with the reminder settings preferences, unchanged, so both can be
 * handled as one value.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences

class UpcomingNotesPreferencesCombiner {
    suspend operator fun invoke(
        showNotes: Boolean,
        preferences: ReminderSettingsPreferences
    ): Pair<Boolean, ReminderSettingsPreferences> {
        return Pair(showNotes, preferences)
    }
}
