/*
 * Emits a month's notes, recomputed whenever the reminder settings, the app reminder flag, the
 * year or the month changes: combine merges the four sources, each day's note list is converted
 * and sorted using the reminder permission, and only the map's values are emitted.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal fun DataManagerImpl.getNotesInMonthFlow(yearFlow: Flow<Int>, monthFlow: Flow<Int>): Flow<Collection<CalendarNotes2>> =
	combine(
		dataStoreReminder.data,
		reminderSettings,
		yearFlow,
		monthFlow,
	) { isReminderEnabledInAppSettings, reminderSettingsPrefProto, year, month ->
		notesInMonthFlowCombine(isReminderEnabledInAppSettings, reminderSettingsPrefProto, year, month)
	}.flatMapLatest { (isReminderEnabledInAppSettings, reminderSettingsPrefProto, yearAndMonth) ->
		// Reminders are shown only when enabled both in the reminder settings and in the app settings.
		val isAllowedToShowReminders = reminderSettingsPrefProto.reminderEnabled && isReminderEnabledInAppSettings == true
		// flatMapLatest cancels the previous month's observation as soon as any input emits, so
		// only the newest year and month feed downstream.
		observeNotesByMonth(yearAndMonth.first, yearAndMonth.second).map {
			it.mapValues { (key, value) ->
				value.copy(
					noteList = value.noteList.convertAndSort(
						date = key,
						isAllowedToShowReminders = isAllowedToShowReminders,
					),
				)
			}
		}
	}.map {
		notesInMonthFlowMap(it)
	}
