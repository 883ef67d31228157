package app.calendarmonth.flow

import app.calendar.monthui.CalendarMonthScreenUiData
import app.datamanager.DataResult
import app.datamanager.Status
import logging.AppLogger
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState
import fz.p_2

class DataResultCombiner(
    private val viewModel: CalendarMonthViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun combine(
        settings: AccountSettings,
        resultState: DataResult<*>,
        cellItems: List<*>
    ): CalendarMonthState {
        // Stored before branching, so the title flow's non-null check on accountSettings passes
        // once settings arrive, even on error or loading.
        viewModel.accountSettings = settings
        return when (resultState.status) {
            Status.SUCCESS -> {
                AppLogger.log("getAccountSettingsFlow getMonthlyArrangedCalCell year: ${viewModel.year}   month: ${viewModel.month}")

                val calStyle = settings.calendarStyle
                val firstDayOfWeek: Int = settings.calendarFirstDayOfWeek
                // Only style 2 takes the days-per-week value from computeWeekNumber; every other
                // style uses 7.
                val isYearWeekDetailAvailable = calStyle == 2

                val daysPerWeek =
                    if (isYearWeekDetailAvailable) {
                        viewModel.dataManager.computeWeekNumber(
                            viewModel.year,
                            viewModel.month,
                            firstDayOfWeek
                        )
                    } else 7

                // A null payload yields empty lists, which gives zero rows.
                val data = resultState.data as Pair<List<*>, List<*>>?
                val cellDataList = data?.first ?: emptyList<Any?>()
                // Integer division drops a partial row: 42 cells at 7 per week give 6 rows, and 40
                // give 5.
                val rowCount = cellDataList.size / daysPerWeek

                CalendarMonthState.Success(
                    CalendarMonthScreenUiData(
                        settings,
                        daysPerWeek,
                        rowCount,
                        viewModel.dataManager.getAppVersion(),
                        p_2.y0("thailand", "malaysia"),
                        data?.first ?: emptyList<Any?>(),
                        data?.second ?: emptyList<Any?>(),
                        cellItems,
                        UiText.ResourceText(R.string.calendar_copyright)
                    )
                )
            }

            Status.ERROR -> {
                CalendarMonthState.Error(
                    messageUiText = (resultState.exception?.localizedMessage ?: resultState.exception?.message)
                        ?.let { UiText.DynamicText(it) }
                        ?: UiText.ResourceText(R.string.error_occurred),
                )
            }

            Status.LOADING -> CalendarMonthState.Loading
        }
    }
}
