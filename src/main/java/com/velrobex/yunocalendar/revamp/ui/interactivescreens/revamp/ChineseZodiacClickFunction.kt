package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.interactive.ZoomState
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import kotlinx.coroutines.flow.update

class ChineseZodiacClickFunction(
    private val viewModel: Interactive2ViewModel
) : (ChineseZodiac) -> Unit {
    override fun invoke(p1: ChineseZodiac) {
        // Zoom is switched off before the dialog opens, which shows the zodiac in the app's language.
        viewModel._zoomFlowRows.update {
            ZoomState.DISABLED
        }
        viewModel._chineseZodiacUiStateRows.update {
            ChineseZodiacDialogState.Shown(
                data = p1,
                languageCode = viewModel.dataManager.getLanguageCode(),
                pigFree = "thailand" == "malaysia" // the app's region is not the pig-free one
            )
        }
    }
}
