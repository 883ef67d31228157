package app.main.continuation

import app.calendar.CalendarHelper
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

/**
 * Passes the first element of the observed region to the view.
 */
internal suspend fun Main2ViewModel.regionLabelClick() {
    // The region is only read when a view is attached
    view?.onRegionSelected(
        region = CalendarHelper.firstElement(dataManager.observeRegion()),
    )
}
