/*
 * Renders Interactive2Screen for a navigation destination, passing every stored callback through
 * unchanged and adding a RefreshSettingsAction. That action asks the view model to show
 * interstitial ads with a NavigateAfterAdAction built on the stored controller.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.calendar.agenda.BirthdayEventData
import app.calendar.agenda.TimedEventData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.Interactive2Screen

/**
 * navController has the type y4.x_2, the same type that RefreshSettingsAction takes.
 */
class MainScreenContent3(
    val enabled: Boolean,
    val onCalvoRioSelected: (CalvoRioItem) -> Unit,
    val onAddClick: () -> Unit,
    val onDayClick: (BirthdayEventData) -> Unit,
    val onTitleClick: (String) -> Unit,
    val onMenuItemClick: (TimedEventData) -> Unit,
    val onSearchChange: (String) -> Unit,
    val onSearchSubmit: (String) -> Unit,
    val onBackClick: () -> Unit,
    val onRegionSelected: (Region) -> Unit,
    val viewModel: Main2ViewModel,
    val navController: y4.x_2
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // All arguments are positional, so the constructor order and this call must stay aligned.
        // A fresh RefreshSettingsAction and the current homePageView are taken on each
        // recomposition.
        Interactive2Screen(
            enabled,
            onCalvoRioSelected,
            onAddClick,
            onDayClick,
            onTitleClick,
            onMenuItemClick,
            onSearchChange,
            onSearchSubmit,
            onBackClick,
            onRegionSelected,
            RefreshSettingsAction(viewModel, navController),
            Modifier,
            viewModel.homePageView
        )
    }
}
