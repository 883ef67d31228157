/*
 * Builds the composable back button for the reminder settings screen, where tapping the arrow runs
 * a DismissAction that finishes the view model's attached view.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal fun reminderSettingsComposable(
    viewModel: ReminderSettingsViewModel,
): @Composable () -> Unit = {
    IconButton(onClick = DismissAction(viewModel)) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
