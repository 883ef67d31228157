/*
 * Composable slot that builds the main top app bar from current state values and view-model
 * actions. It reads every State on each composition, so the bar recomposes when any of them
 * changes.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ScreenContent(private val title: State<String>, private val viewModel: Main2ViewModel, private val bottomBarVisibleState: MutableState<Boolean>, private val coroutineScope: CoroutineScope, private val drawerState: DrawerState, private val subtitleValue: State<String?>, private val subtitleState: MutableState<String>, private val isLoadingValue: State<Boolean>, private val isRefreshingValue: State<Boolean>) {
    @Composable
    operator fun invoke() {
        run {
            // The loading and refreshing indicators are passed through only on the discover tab.
            // With subtitleState set to "years" and isLoadingValue true, the bar still receives
            // false.
            MainTopAppBar(title.value, NoOpViewModelAction(viewModel), bottomBarVisibleState.value, OpenDrawerAction(drawerState, coroutineScope), subtitleValue.value, subtitleState.value == "discover" && isLoadingValue.value, subtitleState.value == "discover" && isRefreshingValue.value, LoadDataAction(viewModel), OnCloseAction(viewModel), OnNavigateAction(viewModel), )
        }
    }

}
