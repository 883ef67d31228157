package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.foundation.layout.Row
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlinx.coroutines.CoroutineScope
import app.main.actions.MainNavigation
import navigation.NavigationItem
import y4.x_2
import z.c2_2

class MainScreenContent(
    private val showContent: Boolean,
    private val navigator: x_2,
    private val actionItems: List<NavigationItem>,
    private val viewModel: Main2ViewModel,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onActionItemClick: (MainScreenActionItem, Int, Int, Int) -> Unit,
    private val dialogState: MutableState<Boolean>,
    private val titleState: State<String>,
    private val messageState: MutableState<String>,
    private val sheetState: DrawerState,
    private val scope: CoroutineScope,
    private val loadingState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Row(c2_2.g(Modifier)) {
            // Side navigation appears only when showContent is true; MainNavigation receives the
            // same flag.
            if (showContent) {
                MainScreenNavigation(navigator, actionItems, NavigationItemAction)
            }
            // Reading titleState here makes this Row recompose whenever the title changes.
            val title = titleState.value
            val navigateAction = NavigateToScreenAction(navigator, viewModel, messageState)
            // Remembered per dialogState so one instance survives recomposition; the other actions
            // are rebuilt each time.
            val onEvent = remember(dialogState) { SetVisibleTrueAction(dialogState) }
            // Gated on loadingState, so the drawer opens only while it is true.
            val closeAction = CloseWhenConfirmedAction(sheetState, scope, viewModel, loadingState)

            MainNavigation(
                viewModel, title, onFirstAction, navigator,
                onNavigate = navigateAction,
                onSecondAction = onSecondAction,
                onActionItemClick = onActionItemClick,
                onShowDialog = onEvent,
                onOpenDrawer = closeAction,
                showContent = showContent
            )
        }
    }
}
