/*
 * Backs the reminder settings screen by merging the shared calendar flag with the stored reminder
 * preferences into one state stream, and by passing back and permission taps to the attached view.
 * The stream starts eagerly in the view model scope with a loading value, so readers see a state
 * before either source emits. Each time either source emits, a true flag yields Success, false
 * yields DisabledState, and anything else stays LoadingState.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import reminder.ReminderSettingsView
import app.datamanager.DataManager

class ReminderSettingsViewModel(
    dataManager: DataManager,
) : BaseAdsViewModel<ReminderSettingsView>(
    dataManager = dataManager,
) {
    private val mutableState = MutableStateFlow<ReminderSettingsView?>(null)

    init {
        mutableState.asStateFlow()
    }

    // A null flag means the settings are still loading.
    val dataStateFlow: StateFlow<ReminderSettingsState> = dataManager.getSharedCalendarFlow()
        .combine(dataManager.observeReminderSettings()) { enabledFlag, preferences ->
            if (enabledFlag == true) {
                val isReminderEnabled = preferences.reminderEnabled
                // The summary text comes from the data manager on every emission with a true flag,
                // not from the preferences value.
                val reminderTimeText = dataManager.getNotesReminderSummary()
                ReminderSettingsState.Success(isReminderEnabled, reminderTimeText)
            } else if (enabledFlag == false) {
                ReminderSettingsState.DisabledState
            } else {
                ReminderSettingsState.LoadingState
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ReminderSettingsState.LoadingState)

    init {
        viewModelScope.launch {
            dataStateFlow.collect { }
        }
    }

    fun onBackClick() {
        view?.finishSafely()
    }

    /** Asks for the notification permission; the screen shows the settings once it is granted. */
    fun onTurnOnNotificationsClick() {
        view?.requestNotificationPermission()
    }
}
