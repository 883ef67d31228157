/*
 * Returns a reference to the activity's hideLoading, bound to that activity.
 */
package com.velrobex.yunolibrary.ui.base

import ui.base.BaseComposeViewModel

fun DismissLoadingAction(
            activity: BaseComposeActivity<BaseComposeViewModel<*, *>>
        ) = activity::hideLoading
