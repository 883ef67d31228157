/*
 * Asks the view model to show interstitial ads, handing it a RefreshDataAction that pops this
 * controller's back stack.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class ViewModelDispatchAction(val viewModel: Main2ViewModel, val navController: androidx.navigation.NavHostController) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.showInterstitialAds(RefreshDataAction(navController))
    }
}
