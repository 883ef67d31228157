/*
 * Closed set of screen states: loading, disabled, or loaded with the reminder toggle and its time
 * summary text.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

sealed class ReminderSettingsState {
    object LoadingState : ReminderSettingsState()

    object DisabledState : ReminderSettingsState()

    data class Success(
        val isReminderEnabled: Boolean,
        val reminderTimeText: String,
    ) : ReminderSettingsState()
}
