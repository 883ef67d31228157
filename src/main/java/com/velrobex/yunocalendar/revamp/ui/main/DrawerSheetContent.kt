/*
 * Emits the drawer content only for a logged-in user. It takes the two header lines from the
 * header state and wires DrawerContent's dismiss, item-click and theme-change callbacks to small
 * action classes that share this drawer state, view model and scope.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import app.drawer.DrawerContent
import drawer.DrawerMenuItem
import kotlinx.coroutines.CoroutineScope

class DrawerSheetContent(
    val viewModel: Main2ViewModel,
    val isLoggedIn: MutableState<Boolean>,
    val userProfile: State<UserProfile>,
    val drawerHeaderState: State<HeaderState>,
    val scope: CoroutineScope,
    val drawerState: DrawerState
) {
    @Composable
    operator fun invoke() {
        // Until the header state is loaded, nothing is emitted inside the sheet.
        if (isLoggedIn.value) {
            // versionName is filled from getLanguageCode() and is the first positional argument of
            // DrawerContent.
            val versionName = viewModel.dataManager.getLanguageCode()
            val userProfileValue = userProfile.value
            // Each line is the Loaded state's text, or an empty string for any other HeaderState;
            // for example, a non-Loaded header yields line1 = "" and line2 = "".
            val line1 = if (drawerHeaderState.value is HeaderState.Loaded) {
                (drawerHeaderState.value as HeaderState.Loaded).firstLineText
            } else {
                ""
            }
            val line2 = if (drawerHeaderState.value is HeaderState.Loaded) {
                (drawerHeaderState.value as HeaderState.Loaded).secondLineText
            } else {
                ""
            }
            // These callbacks are created again on each recomposition, and all of them capture the
            // same drawerState, viewModel and scope.
            val onDismiss = OnDismiss(drawerState, viewModel, scope)
            val onItemClick: (DrawerMenuItem) -> Unit = MainMenuItemClickHandler(
                drawerState, viewModel, scope
            )
            val onThemeChange: () -> Unit = SyncFirstDayOfWeekAction(viewModel)
            // Arguments are positional, so reordering them changes which value or callback
            // DrawerContent receives; the second is fixed to false.
            DrawerContent(
                versionName,
                false,
                userProfileValue,
                line1,
                line2,
                onDismiss,
                onItemClick,
                onThemeChange
            )
        }
    }
}
