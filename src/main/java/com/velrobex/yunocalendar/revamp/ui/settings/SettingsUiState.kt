/*
 * Lists the three display states of the settings screen: an error with an optional cause, loading,
 * or success with its data.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import app.settings2.SettingsUiData

sealed class SettingsUiState {
	data class Error(
			val exception: Throwable?
	) : SettingsUiState()

	data class Loading(
			val settingsUiData: SettingsUiData,
	) : SettingsUiState()

	data class Success(
			val settingsUiData: SettingsUiData
	) : SettingsUiState()
}
