/*
 * Wraps the activity's DismissDialog: it passes a ReloadAdsAction bound to the same activity,
 * forwards p2, and adds flag 64.
 */
package com.velrobex.yunolibrary.ui.base.ads

import o0.i_2
import screens.ScreenViewModel
import t.h_2

class AdsAnimatedVisibilityContent(
    private val activity: BaseAdsComposeActivity<ScreenViewModel<*, *>>,
) : Function3<h_2, i_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: i_2, p3: Int) {
        activity.DismissDialog(ReloadAdsAction(activity), p2, 64)
    }
}
