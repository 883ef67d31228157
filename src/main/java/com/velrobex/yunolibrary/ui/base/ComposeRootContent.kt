/*
 * Builds the root composable: the activity's ScreenContent for its view model, then a loading
 * overlay and a message dialog, each inside AnimatedVisibility driven by dialogState flags. The
 * state objects are captured with remember on first composition, so only changes to their values
 * are seen, not later replacement of the objects in dialogState.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.base.BaseComposeViewModel

fun ComposeRootContent(
    activity: BaseComposeActivity<BaseComposeViewModel<*, *>>,
): @Composable () -> Unit = {

    activity.ScreenContent(
        activity.viewModel,
    )

    val dialogState = activity.viewModel.dialogState
    val isLoading = remember { dialogState.isLoading }

    AnimatedVisibility(
        isLoading.value,
        content = AnimatedActivityContent(activity),
    )

    val isDialogShown = remember { dialogState.isDialogShown }
    val title = remember { dialogState.title }
    val message = remember { dialogState.message }
    val positiveText = remember { dialogState.positiveText }
    val negativeText = remember { dialogState.negativeText }

    AnimatedVisibility(
        isDialogShown.value,
        content =
            ComposeDialogContent(
                activity,
                title,
                message,
                positiveText,
                negativeText,
            ),
    )
}
