/*
 * Builds the loading overlay's animated body: the activity's LoadingDialog, whose dismiss action
 * is the activity's hideLoading.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import ui.base.BaseComposeViewModel

fun AnimatedActivityContent(
    activity: BaseComposeActivity<BaseComposeViewModel<*, *>>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    activity.LoadingDialog(
        dismissLoading = DismissLoadingAction(activity),
    )
}
