/*
 * Asks the view model to show interstitial ads, handing it a SyncAction built on the navigator.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavHostController

class OpenCalendarEventAction(
    private val viewModel: Main2ViewModel,
    private val navigator: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.showInterstitialAds(SyncAction(navigator))
    }
}
