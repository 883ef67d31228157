/*
 * Lays out three icon buttons in the app bar's action row. The first sends its click to the view
 * model and shows an icon that follows isExpanded, the second is built on showDialog, and the
 * third is built on titleText and isLoading.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class TopAppBarContent (
    private val showDialog: MutableState<Boolean>,
    private val titleText: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val isExpanded: State<Boolean>,
    private val viewModel: BirthdayViewModel
    )
    : @Composable RowScope.() -> Unit
{
    @Composable
    override fun invoke(p1: RowScope) {
        IconButton(
            onClick = BirthdayViewModelAction(viewModel),
            content = SearchModeIconContent(isExpanded)
        )
        // The remember keys are the state holders, not their values. The action is rebuilt only
        // when a different MutableState is passed, not when the held value changes.
        val onShowDialog = remember(showDialog) { ShowDialogAction(showDialog) }
        IconButton(
            onClick = onShowDialog,
            content = showDialogIcon
        )
        val onClearSearch = remember(titleText, isLoading) { ClearSearchAndShowAction(titleText, isLoading) }
        IconButton(
            onClick = onClearSearch,
            content = clearSearchIcon
        )
    }

}
