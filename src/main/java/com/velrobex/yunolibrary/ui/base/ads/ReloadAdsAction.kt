package com.velrobex.yunolibrary.ui.base.ads

import screens.ScreenViewModel

class ReloadAdsAction(
    private val activity: BaseAdsComposeActivity<ScreenViewModel<*, *>>,
) : Function0<Unit> {
    /**
     * This only calls hideLoading. It is the dismiss callback of the loading dialog.
     */
    override fun invoke() {
        activity.hideLoading()
    }
}
