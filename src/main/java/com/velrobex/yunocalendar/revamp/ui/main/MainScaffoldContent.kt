/*
 * Builds the main screen's Material 3 scaffold from the states and callbacks captured at
 * construction. The top bar, bottom bar and body are each made by constructing a composable class
 * and invoking it at once, so each recomposition builds fresh instances from the same fields. The
 * same bottomBarVisibleState, drawerState, coroutineScope and viewModel go into several slots.
 * Because of that, the top bar and the body read and write shared state.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlinx.coroutines.CoroutineScope
import tabs.MainTab

/**
 * Nothing here is remembered. The caller creates and owns every state passed in, so the caller
 * also decides how long they live.
 */
class MainScaffoldContent(
    private val titleValue: State<String>,
    private val viewModel: Main2ViewModel,
    private val bottomBarVisibleState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val drawerState: DrawerState,
    private val subtitleValue: State<String>,
    private val subtitleState: MutableState<String>,
    private val isLoadingValue: State<Boolean>,
    private val isRefreshingValue: State<Boolean>,
    private val showAds: Boolean,
    private val navController: NavHostController,
    private val tabs: List<MainTab>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onItemClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    private val selectedTab: Int,
    private val isVisibleValue: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The two title states are split between slots. The top bar gets titleValue,
        // isLoadingValue and isRefreshingValue. The body instead gets subtitleValue as its title
        // and isVisibleValue as its loading state. The scaffold's innerPadding goes only to the
        // body, so the body stays clear of both bars.
        Scaffold(
            topBar = {
                ScreenContent(
                    title = titleValue,
                    viewModel = viewModel,
                    bottomBarVisibleState = bottomBarVisibleState,
                    coroutineScope = coroutineScope,
                    drawerState = drawerState,
                    subtitleValue = subtitleValue,
                    subtitleState = subtitleState,
                    isLoadingValue = isLoadingValue,
                    isRefreshingValue = isRefreshingValue,
                )()
            },
            bottomBar = {
                TabPageList(
                    showBanner = showAds,
                    navController = navController,
                    bottomNavigationItems = tabs,
                )()
            },
            content = { innerPadding ->
                MainScreenContent2(
                    showBanner = showAds,
                    navController = navController,
                    tabs = tabs,
                    viewModel = viewModel,
                    onFirstAction = onFirstAction,
                    onSecondAction = onSecondAction,
                    onItemClick = onItemClick,
                    sheetVisibleState = bottomBarVisibleState,
                    selectedTab = selectedTab,
                    titleValue = subtitleValue,
                    subtitleState = subtitleState,
                    drawerState = drawerState,
                    coroutineScope = coroutineScope,
                    isLoadingState = isVisibleValue,
                )(innerPadding)
            },
        )
    }
}
