/*
 * Builds the animated body of the message dialog. It reads the four text states during
 * composition, so changes to them recompose the dialog. The activity's primaryAction,
 * secondaryAction and extraAction go to the positive, negative and cancel slots.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ui.base.BaseComposeViewModel

fun ComposeDialogContent(
    activity: BaseComposeActivity<BaseComposeViewModel<*, *>>,
    titleState: MutableState<String>,
    contentState: MutableState<String>,
    positiveTextState: MutableState<String>,
    negativeTextState: MutableState<String>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    activity.MessageDialog(
        negativeAction = activity.secondaryAction,
        title = titleState.value,
        content = contentState.value,
        positiveText = positiveTextState.value,
        negativeText = negativeTextState.value,
        positiveAction = activity.primaryAction,
        cancelAction = activity.extraAction,
    )
}
