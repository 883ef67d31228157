/*
 * Lays out the main screen as a full-size row, with an optional navigation element beside the
 * navigation host that draws the current tab. Constructor values are captured once and read in
 * invoke, which builds the click handlers linking the host to the navigator, dialog flag, message
 * state and drawer. showContent both adds the navigation element and turns off compact mode, so
 * the two always agree.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController
import app.main.actions.MainScreenNavigationComponent
import tabs.MainTab

class MainScreenContent(
    private val showContent: Boolean,
    private val navigator: NavHostController,
    private val actionItems: List<MainTab>,
    private val viewModel: Main2ViewModel,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onActionItemClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val selectedTab: Int,
    private val titleState: State<String>,
    private val messageState: MutableState<String>,
    private val sheetState: DrawerState,
    private val scope: CoroutineScope,
    private val loadingState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Row(Modifier.fillMaxSize()) {
            if (showContent) {
                MainScreenNavigation(navigator, actionItems, IgnoreTabPageAction)
            }
            // Reading the state's value here makes this composition recompose when the title
            // changes.
            val title = titleState.value
            val navigateAction = QuickAccessClickAction(navigator, viewModel, messageState)
            // Keyed on dialogState, so the same action survives recompositions until another state
            // object is passed; the other actions are rebuilt each time.
            val onEvent = remember(dialogState) { SetVisibleTrueAction(dialogState) }
            val closeAction = CloseWhenConfirmedAction(sheetState, scope, viewModel, loadingState)

            // startDestination indexes actionItems with selectedTab, so selectedTab must lie in 0
            // until actionItems.size or this throws.
            MainScreenNavigationComponent(
                viewModel, title, onFirstAction, navigator,
                startDestination = actionItems[selectedTab].route.route,
                onQuickAccessClick = navigateAction,
                onPrintBannerClick = onSecondAction,
                onInteractiveCalendarClick = onActionItemClick,
                triggerComposeDrawer = onEvent,
                expandDrawer = closeAction,
                isCompact = !showContent
            )
        }
    }
}
