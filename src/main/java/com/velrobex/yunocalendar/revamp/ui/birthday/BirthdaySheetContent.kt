/*
 * Packages the birthday sheet's state and its seven callbacks into a composable function object
 * for use as bottom sheet content. Invoking it forwards everything unchanged to
 * BirthdaySheetLayout.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.Composable

/**
 * Bottom sheet content that lays out the birthday sheet for the given [BirthdaySheetState].
 */
class BirthdaySheetContent(
    private val scaffoldState: BirthdaySheetState,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onDelete: () -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onDateSelect: () -> Unit,
    private val onClose: () -> Unit,
) :  @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // The sheet state is passed under the parameter name scaffoldState, and no callback is
        // wrapped or reordered here.
        BirthdaySheetLayout(
            scaffoldState =scaffoldState,
            onCancel = onCancel,
            onConfirm = onConfirm,
            onDelete = onDelete,
            onNameChange = onNameChange,
            onDateSelect = onDateSelect,
            onClose = onClose
        )
    }
}
