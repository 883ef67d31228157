/*
 * AdsAnimatedVisibilityContent hands this callback to DismissDialog, and invoking it calls the
 * activity's hideLoading.
 */
package com.velrobex.yunolibrary.ui.base.ads


class ReloadAdsAction(
    private val activity: BaseAdsComposeActivity<*>,
) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
    }
}
