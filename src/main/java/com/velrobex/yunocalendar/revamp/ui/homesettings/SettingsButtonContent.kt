/*
 * Draws the top bar's navigation button with the shared back icon. A click runs ViewRefreshAction,
 * remembered per viewModel so recompositions reuse one instance.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import pq.HomeSettingsComposables

@Composable
internal fun SettingsButtonContent(viewModel: HomeSettingsViewModel) {
    val viewRefreshAction = remember(viewModel) { ViewRefreshAction(viewModel) }

    IconButton(
        onClick = viewRefreshAction,
        content = HomeSettingsComposables.backIconContent
    )
}
