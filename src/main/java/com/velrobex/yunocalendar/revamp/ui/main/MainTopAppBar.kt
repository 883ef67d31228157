package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velrobex.thailandcalendar.R

/**
 * The home screen's top bar: the menu opens the drawer; the title carries the home subtitle while
 * the home tab is shown; the actions pick the region, open printing and the reminder set-up. The
 * discover tab marks its title with a badge (or a dot) when the view model says so.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopAppBar(
    title: String,
    onTitleClick: () -> Unit,
    isTabPageShown: Boolean,
    onMenuClick: () -> Unit,
    subtitle: String?,
    showDiscoverBadge: Boolean,
    showDiscoverDot: Boolean,
    onRegionClick: () -> Unit,
    onPrintClick: () -> Unit,
    onReminderClick: () -> Unit,
) {
    TopAppBar(
        navigationIcon = {
            IconButton(onClick = onMenuClick) {
                Icon(Icons.Filled.Menu, stringResource(R.string.tab_menu))
            }
        },
        title = {
            Column(Modifier.clickable(onClick = onTitleClick)) {
                BadgedBox(badge = {
                    if (showDiscoverBadge) Badge { Text("!") } else if (showDiscoverDot) Badge()
                }) {
                    Text(title)
                }
                if (!isTabPageShown && !subtitle.isNullOrEmpty()) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        actions = {
            IconButton(onClick = onRegionClick) {
                Icon(Icons.Filled.Place, stringResource(R.string.select_region))
            }
            IconButton(onClick = onPrintClick) {
                Icon(Icons.Filled.Print, null)
            }
            IconButton(onClick = onReminderClick) {
                Icon(Icons.Filled.NotificationsActive, null)
            }
        },
    )
}
