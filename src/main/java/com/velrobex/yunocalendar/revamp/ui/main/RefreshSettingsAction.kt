/*
 * Asks the view model to show interstitial ads and hands it a NavigateAfterAdAction built on the
 * stored controller.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class RefreshSettingsAction(
    val viewModel: Main2ViewModel,
    val navController: y4.x_2
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.showInterstitialAds(NavigateAfterAdAction(navController))
    }
}
