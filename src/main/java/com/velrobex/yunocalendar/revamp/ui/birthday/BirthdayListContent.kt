/*
 * Wraps the birthday list's UI state and its five event callbacks in a composable function object.
 * Invoking it passes them unchanged to BirthdayListLayout.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday
import androidx.compose.runtime.Composable

/**
 * Content that lays out the birthday list for the given [UiState].
 */
class BirthdayListContent(
    private val uiState: UiState,
    private val onBack: () -> Unit,
    private val onItemEdit: (Birthday) -> Unit,
    private val onItemDelete: (Birthday) -> Unit,
    private val onAdd: () -> Unit,
    private val onRefresh: () -> Unit,
    ) :  @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // Each value is forwarded as captured at construction, so the layout sees the uiState this
        // object was built with.
        BirthdayListLayout(
            uiState = uiState,
            onBack = onBack,
            onItemEdit = onItemEdit,
            onItemDelete = onItemDelete,
            onAdd = onAdd,
            onRefresh = onRefresh,
        )
    }
}
