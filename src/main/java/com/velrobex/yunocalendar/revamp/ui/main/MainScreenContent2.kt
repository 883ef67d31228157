/*
 * Places the main content inside a Surface that is padded by the scaffold's inner padding and
 * filled with the app background colour. All fourteen constructor values pass through unchanged,
 * in declaration order, to MainScreenContent, which is invoked inside the surface.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavHostController
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlinx.coroutines.CoroutineScope
import tabs.MainTab

/**
 * The call below passes arguments by position, so it depends on MainScreenContent taking its
 * parameters in exactly this order. Reordering either list can silently swap values of the same
 * type, such as the two () -> Unit callbacks.
 */
class MainScreenContent2(
    private val showBanner: Boolean,
    private val navController: NavHostController,
    private val tabs: List<MainTab>,
    private val viewModel: Main2ViewModel,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onItemClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    private val sheetVisibleState: MutableState<Boolean>,
    private val selectedTab: Int,
    private val titleValue: State<String>,
    private val subtitleState: MutableState<String>,
    private val drawerState: DrawerState,
    private val coroutineScope: CoroutineScope,
    private val isLoadingState: State<Boolean>,
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        // The padding sits on the surface, so the inner content never needs innerPadding itself.
        Surface(
            modifier = Modifier.padding(innerPadding),
            color = colorResource(R.color.background),
            content = {
                MainScreenContent(
                    showBanner,
                    navController,
                    tabs,
                    viewModel,
                    onFirstAction,
                    onSecondAction,
                    onItemClick,
                    sheetVisibleState,
                    selectedTab,
                    titleValue,
                    subtitleState,
                    drawerState,
                    coroutineScope,
                    isLoadingState,
                )()
            },
        )
    }
}
