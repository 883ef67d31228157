/*
 * Draws the calendar settings back button in Compose. A click finishes the view model's attached
 * screen, and does nothing while no screen is attached.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.settings.SettingsComposables
import app.settings.SettingsScreen

class CalendarSettingsContent(private val viewModel: CalendarSettingsViewModel) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = { (viewModel.view as SettingsScreen?)?.finishSafely() }, content = SettingsComposables.backButtonLambda)
    }

}
