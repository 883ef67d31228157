/*
 * Builds the birthday screen's top app bar as composable content run in an
 * AnimatedVisibilityScope. The constructor's dialog, search-text, loading and expansion states and
 * its view model go to the action row, so those buttons read and write the same state objects the
 * caller holds.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@OptIn(ExperimentalMaterial3Api::class)
class BirthdayScreenContent (
    private val showDialog: MutableState<Boolean>,
    private val titleText: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val isExpanded: State<Boolean>,
    private val viewModel: BirthdayViewModel
): @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedVisibilityScope
    ) {
        // The colors are recomputed on each composition, and only the container color is
        // overridden, using topAppBarContainerColor.
        val contentColor = TopAppBarDefaults.topAppBarColors(containerColor = topAppBarContainerColor)
        val title = birthdaysTitle

        TopAppBar(
            title = title,
            navigationIcon = BackButtonContent(viewModel),
            actions = TopAppBarContent(
                showDialog,
                titleText,
                isLoading,
                isExpanded,
                viewModel
            ),
            colors = contentColor
        )
    }
}
