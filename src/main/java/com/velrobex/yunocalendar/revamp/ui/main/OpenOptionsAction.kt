/*
 * Asks the view model to show an interstitial ad and hands it a RefreshAction that pops the
 * navigation back stack.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController

internal class OpenOptionsAction(private val viewModel: Main2ViewModel, private val controller: NavHostController): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.showInterstitialAds(RefreshAction(controller))
    }

}
