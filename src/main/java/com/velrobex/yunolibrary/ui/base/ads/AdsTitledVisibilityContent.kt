/*
 * Passes the current values of the four holders to the activity's ConfirmationDialog, in the order
 * title, message, confirm text and dismiss text as AdsScreenContent supplies them. It also passes
 * the activity's primary, secondary and extra actions, p2 and flag 16777216.
 */
package com.velrobex.yunolibrary.ui.base.ads

import o0.i_2
import o0.r1_2
import screens.ScreenViewModel
import t.h_2

class AdsTitledVisibilityContent(
    private val activity: BaseAdsComposeActivity<ScreenViewModel<*, *>>,
    private val text1: r1_2<String>,
    private val text2: r1_2<String>,
    private val text3: r1_2<String>,
    private val text4: r1_2<String>,
) : Function3<h_2, i_2, Int, Unit> {
    @Suppress(
        names = [
            "UNCHECKED_CAST",
        ]
    )
    override fun invoke(p1: h_2, p2: i_2, p3: Int) {
        activity.ConfirmationDialog(
            activity.primaryAction as () -> Unit,
            text1.value,
            text2.value,
            text3.value,
            text4.value,
            activity.secondaryAction,
            activity.extraAction,
            p2,
            16777216,
        )
    }

}
