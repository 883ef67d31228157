/*
 * Always emits the modal drawer sheet and fills it by building a DrawerSheetContent from the same
 * six inputs and invoking it at once. The inner content emits only while isLoggedIn is true, so
 * the sheet can be present but empty.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.CoroutineScope

/**
 * The ModalDrawerSheet itself is always emitted. Its content waits for the header state.
 */
class DrawerScaffoldContent(
    val viewModel: Main2ViewModel,
    val isLoggedIn: MutableState<Boolean>,
    val userProfile: State<UserProfile>,
    val drawerHeaderState: State<HeaderState>,
    val scope: CoroutineScope,
    val drawerState: DrawerState
) {
    @Composable
    operator fun invoke() {
        ModalDrawerSheet {
            // A new DrawerSheetContent is built on every recomposition of the sheet; it keeps
            // nothing itself, so only the passed State objects carry values across recompositions.
            DrawerSheetContent(viewModel, isLoggedIn, userProfile, drawerHeaderState, scope, drawerState)()
        }
    }
}
