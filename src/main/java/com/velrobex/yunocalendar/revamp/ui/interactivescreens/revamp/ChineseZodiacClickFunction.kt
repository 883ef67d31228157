package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.interactive.ZoomState
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import kotlinx.coroutines.flow.update

class ChineseZodiacClickFunction(
    private val viewModel: Interactive2ViewModel
) : (ChineseZodiac) -> Unit {
    override fun invoke(p1: ChineseZodiac) {
        // Zoom is switched off before the dialog opens. Regions are fetched again on every click,
        // and the premium countries are a fixed set.
        viewModel.zoomState.update {
            ZoomState.DISABLED
        }
        viewModel.zodiacDialogState.update {
            ChineseZodiacDialogState.Shown(
                chineseZodiac = p1,
                regions = viewModel.repository.getRegions(),
                premiumCountries = setOf("thailand", "malaysia")
            )
        }
    }
}
