/*
 * Builds month title data for one region. It holds the region, the data manager's month data for
 * that region, the stored account settings and the language code. The view model's year and month
 * are read on each call.
 */
package app.calendarmonth.flow

import app.calendar.monthui.CalendarMonthTitleUiData
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel

class TitleDataFlowSuspend(
    private val viewModel: CalendarMonthViewModel
) {
    suspend operator fun invoke(region: Region): CalendarMonthTitleUiData =
        CalendarMonthTitleUiData(
            region,
            viewModel.dataManager.getCalMonth(
                viewModel.year,
                viewModel.month,
                region
            ),
            viewModel.accountSettings,
            viewModel.dataManager.getLanguageCode()
        )
}
