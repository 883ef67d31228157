package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import y4.x_2

internal class OpenNotesAction(private val viewModel: Main2ViewModel, private val controller: x_2): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // ReloadAction runs through showInterstitialAds, not directly from this handler.
        viewModel.showInterstitialAds(ReloadAction(controller))
    }

}
