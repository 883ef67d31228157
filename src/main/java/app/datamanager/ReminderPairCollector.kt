/*
 * Packs the navBarBadgeEnabled flag and the reminder preferences into the pair that
 * MonthlyCellFlowCollector's invoke takes as input.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences

object ReminderPairCollector {
    fun collect(
        navBarBadgeEnabled: Boolean?,
        reminderPrefs: ReminderSettingsPreferences
    ): Pair<Boolean?, ReminderSettingsPreferences> {
        return Pair(navBarBadgeEnabled, reminderPrefs)
    }
}
