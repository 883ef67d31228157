package app.main.continuation

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel
import kotlinx.coroutines.flow.first

/**
 * Passes the current region to the home screen, which offers the region choice.
 */
internal suspend fun Main2ViewModel.regionLabelClick() {
    navigator?.onRegionTextClicked(
        dataManager.observeRegion().first(),
    )
}
