/*
 * Passes the tapped NcCalendarEvent to the navigator's onEventClicked; when there is no navigator,
 * nothing happens.
 */
package app.main.actions

import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class NcEventClickCallback(
    private val viewModel: Main2ViewModel,
) : (NcCalendarEvent) -> Unit {

    override fun invoke(ncCalendarEvent: NcCalendarEvent) {
        viewModel.navigator?.onEventClicked(ncCalendarEvent)
    }
}
