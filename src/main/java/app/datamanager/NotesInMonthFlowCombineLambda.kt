/*
 * Packs the four combined inputs of getNotesInMonthFlow into a Triple, grouping year and month as
 * a Pair so the flatMapLatest lambda can destructure them into three parts.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences

internal fun DataManagerImpl.notesInMonthFlowCombine(
	isReminderEnabledInAppSettings: Boolean?,
	reminderSettingsPrefProto: ReminderSettingsPreferences,
	year: Int,
	month: Int,
): Triple<Boolean?, ReminderSettingsPreferences, Pair<Int, Int>> {
    return Triple(isReminderEnabledInAppSettings, reminderSettingsPrefProto, Pair(year, month))
}
