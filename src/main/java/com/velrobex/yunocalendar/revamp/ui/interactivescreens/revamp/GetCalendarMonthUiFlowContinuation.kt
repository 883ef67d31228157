/*
 * Turns one DataResult of month data into a CalendarMonthUiState for the interactive calendar. On
 * success it sizes the grid, fetches the app version and the title's CalMonth through the view
 * model's dataManager, and builds navigation controls whose labels and visibility respect the view
 * model's minYear and maxYear. A failed result, or a success without data, becomes an Error with
 * the exception's message or a fallback string; a loading result becomes CalendarMonthIdle.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.calendar.monthui.CalendarMonthScreenUiData
import app.calendar.monthui.CalendarMonthTitleUiData
import app.datamanager.DataResult
import app.datamanager.InteractiveCalendarMonthData
import app.interactive.CalendarMonthControlsUiData
import app.interactive.ZoomState
import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import java.util.Calendar
import logging.AppLogger

internal class GetCalendarMonthUiFlowContinuation(private val viewModel: Interactive2ViewModel) {
    suspend fun run(params: DataResult<InteractiveCalendarMonthData>, calendarEvents: List<CalendarEvent>, zoomState: ZoomState): CalendarMonthUiState {
        return when (params.status) {
            ResourceStatus.Success -> {
                // A Success whose data is null falls through to errorState below instead of
                // building a month.
                params.data?.let { data ->
                    val year = data.year
                    val month = data.month
                    val calendarCellItemList = data.calendarCellItemList
                    val weekNumberLabelList = data.weekNumberLabelList
                    val yunoEventListMap = data.yunoEventListMap
                    val accountSettings = data.accountSettings
                    val regionToShow = data.regionToShow

                    AppLogger.log("getAccountSettingsFlow getMonthlyArrangedCalCell year: $year   month: ${month}")
                    val isWeekNumberStyle = accountSettings.calendarStyle == 2

                    val firstDayOfWeek = accountSettings.calendarFirstDayOfWeek.toInt()
                    // Week-number style (calendarStyle 2) takes its column count from
                    // dataManager.computeWeekNumber for this year, month and first day of week;
                    // other styles use a fixed seven columns.
                    val calColumnCount = if (isWeekNumberStyle) {
                        viewModel.dataManager.computeWeekNumber(year, month, firstDayOfWeek)
                    } else {
                        7
                    }
                    val appVersion = viewModel.dataManager.getAppVersion()
                    // Integer division: 42 cells in 7 columns give 6 rows, and a partial row of
                    // leftover cells is not counted.
                    val calRowCount = calendarCellItemList.size / calColumnCount
                    // the build's flavour name compared with "malaysia"
                    val isMalaysiaVersion = "thailand".equals("malaysia", true)

                    val copyrightText = UiText.ResourceText(R.string.calendar_copyright)

                    val calendarMonthData = CalendarMonthScreenUiData(
                        accountSettings,
                        calColumnCount,
                        calRowCount,
                        appVersion,
                        isMalaysiaVersion,
                        calendarCellItemList,
                        weekNumberLabelList,
                        calendarEvents,
                        copyrightText
                    )

                    // The title's CalMonth is looked up for regionToShow, and monthLabel is left
                    // null.
                    val calMonthData = viewModel.dataManager.getCalMonth(year, month, regionToShow)
                    val calendarMonthTitleUiData = CalendarMonthTitleUiData(
                        monthLabel = null,
                        calMonth = calMonthData,
                        accountSettings = accountSettings,
                        appVersion = appVersion
                    )

                    // The left arrow hides only at January of minYear and the right only at
                    // December of maxYear, so paging stays inside that range.
                    val isNavigateLeftButtonVisible =
                        !(month == 1 && year == viewModel.minYear)
                    val isNavigateRightButtonVisible =
                        !(month == 12 && year == viewModel.maxYear)

                    // In January the label is the prior year's number, or empty when that year is
                    // below minYear; other months show the prior month's short name, uppercased in
                    // the data manager's locale.
                    val previousMonthText = if (month == 1 ) {
                        (year - 1).takeIf { it >= viewModel.minYear }?.toString() ?: ""
                    } else {
                        // Calendar months are zero-based, hence month - 1; fixing the day at 1
                        // keeps today's day from overflowing a shorter month, as day 31 set into a
                        // 30-day month would roll forward.
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month - 1)
                            set(Calendar.DAY_OF_MONTH, 1) // Always use day 1 for first day of month

                            // For month 3, index 2 minus one is index 1, which an English locale
                            // shows as FEB.
                            add(Calendar.MONTH, -1)
                        }
                        calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            viewModel.dataManager.locale
                        )?.uppercase() ?: ""
                    }

                    // Mirrors the previous label: December yields the next year's number if it
                    // does not exceed maxYear, otherwise an empty string.
                    val nextMonthText = if (month == 12 ) {
                        (year + 1).takeIf { it <= viewModel.maxYear }?.toString() ?: ""
                    } else {
                        val calendar = Calendar.getInstance().apply {
                            set(Calendar.YEAR, year)
                            set(Calendar.MONTH, month - 1)
                            set(Calendar.DAY_OF_MONTH, 1) // Always use day 1 for first day of month

                            add(Calendar.MONTH, +1)
                        }
                        calendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.SHORT,
                            viewModel.dataManager.locale
                        )?.uppercase() ?: ""
                    }

                    val calendarMonthControlsUiData = CalendarMonthControlsUiData(
                        year,
                        month,
                        previousMonthText,
                        nextMonthText,
                        isNavigateLeftButtonVisible,
                        isNavigateRightButtonVisible
                    )
                    CalendarMonthUiState.CalendarMonth(
                        data = calendarMonthData,
                        calendarMonthTitleUiData = calendarMonthTitleUiData,
                        calendarMonthControlsUiData = calendarMonthControlsUiData,
                        yunoEventListMap = yunoEventListMap,
                        locale = viewModel.dataManager.locale,
                        zoomState = zoomState
                    )
                } ?: errorState(params.exception)
            }

            ResourceStatus.Error -> errorState(params.exception)
            // A loading result maps to CalendarMonthIdle.
            ResourceStatus.Loading -> CalendarMonthUiState.CalendarMonthIdle
        }
    }

    /**
     * Prefers the throwable's localized message, then its plain message, and falls back to the
     * error_occurred string when both are null or no throwable was given.
     */
    private fun errorState(error: Throwable?): CalendarMonthUiState {
        val message =
            (error?.localizedMessage ?: error?.message)?.let { UiText.DynamicText(it) }
                ?: UiText.ResourceText(R.string.error_occurred)
        return CalendarMonthUiState.Error(message)
    }
}
