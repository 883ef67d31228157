package com.velrobex.yunocalendar.revamp.ui.main

import y4.x_2

class OpenCalendarEventAction(
    private val viewModel: Main2ViewModel,
    private val navigator: x_2
) : () -> Unit {
    override fun invoke() {
        // Navigation is handed to the interstitial ad step as SyncAction, not performed directly.
        viewModel.showInterstitialAds(SyncAction(navigator))
    }
}
