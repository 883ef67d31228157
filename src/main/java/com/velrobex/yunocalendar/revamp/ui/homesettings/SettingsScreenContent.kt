/*
 * Builds the home settings top app bar. The title and actions come from shared
 * HomeSettingsComposables content, the navigation slot holds the back button bound to the
 * viewModel, and the container color comes from the app theme.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import theme.topAppBarContainerColor
import pq.HomeSettingsComposables

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsScreenContent(viewModel: HomeSettingsViewModel) {
    val settingsColors = TopAppBarDefaults.topAppBarColors(containerColor = topAppBarContainerColor())

    TopAppBar(
        title = HomeSettingsComposables.titleContent,
        navigationIcon = {
            SettingsButtonContent(viewModel)
        },
        actions = HomeSettingsComposables.actionsContent,
        colors = settingsColors
    )
}
