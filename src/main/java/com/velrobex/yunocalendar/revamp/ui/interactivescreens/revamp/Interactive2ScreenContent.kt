/*
 * Screen content that draws only the Toolbar from the current YunoEventsUiState. Zoom and
 * notes-icon clicks go to Interactive2ViewModel, title clicks go to NoOpAction, and back goes to
 * the given dispatcher through BackPressedAction.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.velrobex.yunocalendar.model.Region

@Composable
fun Interactive2ScreenContent(
    uiState: State<YunoEventsUiState>,
    viewModel: Interactive2ViewModel,
    languageCallback: (Region) -> Unit,
    backPressedDispatcher: OnBackPressedDispatcher
) {

    // Reading uiState.value here makes this composable recompose whenever the state changes.
    Toolbar(
        uiState.value,
        onTitleClick = NoOpAction,
        backCallback = BackPressedAction(backPressedDispatcher),
        zoomIn = viewModel::zoomIn,
        zoomOut = viewModel::zoomOut,
        notesIconClick = viewModel::onNotesIconClick,
        languageCallback = languageCallback,
    )
}
