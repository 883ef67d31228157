/*
 * Turns one combined emission of account settings, the month's cell-data result and the zodiac
 * list into a CalendarMonthState. It stores the settings on the view model first, then branches on
 * the result status. Success builds the screen UI data from the cell pair, error builds a message,
 * and loading passes through. DataResultFlatMapLatest uses combine as its combine transform.
 */
package app.calendarmonth.flow

import app.calendar.monthui.CalendarMonthScreenUiData
import app.calendar.view.CalendarDayInfo
import app.datamanager.DataResult
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import app.datamanager.Status
import logging.AppLogger
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState

class DataResultCombiner(
    private val viewModel: CalendarMonthViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun combine(
        settings: AccountSettings,
        resultState: DataResult<*>,
        cellItems: List<*>
    ): CalendarMonthState {
        // This is set before branching, so it holds even for error or loading results.
        // DataResultFlatMapLatestSecond and TitleDataFlowSuspend read this field.
        viewModel.accountSettings = settings
        return when (resultState.status) {
            Status.SUCCESS -> {
                AppLogger.log("getAccountSettingsFlow getMonthlyArrangedCalCell year: ${viewModel.year}   month: ${viewModel.month}")

                val calStyle = settings.calendarStyle
                val firstDayOfWeek: Int = settings.calendarFirstDayOfWeek
                // Every style has seven cells a row; style 2's week numbers come as their own
                // list (the pair's second).
                val daysPerWeek = 7

                val data = resultState.data as Pair<List<CalendarDayInfo>, List<String>>?
                val cellDataList = data?.first ?: emptyList()
                // Integer division: 35 cells give 5 rows and 42 give 6. A null payload gives 0.
                // Leftover cells past a full week add no row.
                val rowCount = cellDataList.size / daysPerWeek

                CalendarMonthState.Success(
                    CalendarMonthScreenUiData(
                        settings,
                        daysPerWeek,
                        rowCount,
                        viewModel.dataManager.getLanguageCode(),
                        "thailand" == "malaysia", // the app's region is not the pig-free one

                        data?.first ?: emptyList(),
                        data?.second ?: emptyList(),
                        cellItems as List<ChineseZodiac>,
                        UiText.ResourceText(R.string.calendar_copyright)
                    )
                )
            }

            Status.ERROR -> {
                // Uses the exception's localized message first, then its plain message. With no
                // exception or no text, it falls back to the generic error string.
                CalendarMonthState.Error(
                    message = (resultState.exception?.localizedMessage ?: resultState.exception?.message)
                        ?.let { UiText.DynamicString(it) }
                        ?: UiText.ResourceText(R.string.error_occurred),
                )
            }

            Status.LOADING -> CalendarMonthState.Loading
        }
    }
}
