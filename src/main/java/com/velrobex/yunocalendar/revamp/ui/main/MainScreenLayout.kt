/*
 * Renders Interactive2Screen for a navigation destination with the stored callbacks. It adds a
 * ViewModelDispatchAction, which asks the view model to show interstitial ads and hands it a
 * RefreshDataAction that pops the controller's back stack.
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
 * Fields are passed to Interactive2Screen strictly in declaration order, so adding or reordering
 * parameters shifts which callback lands where.
 */
class MainScreenLayout(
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
        // A new ViewModelDispatchAction is built on every recomposition, and homePageView is read
        // from the view model each time.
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
            ViewModelDispatchAction(viewModel, navController),
            Modifier,
            viewModel.homePageView
        )
    }
}
