/*
 * Lists the states the month view can be in: idle, a long-weekend view, a fully built month, an
 * error, raw loaded data, or a region picker. GetCalendarMonthUiFlowContinuation produces the
 * CalendarMonth, Error and CalendarMonthIdle cases from one month's data result.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import app.calendar.agenda.CalendarAgendaItem
import app.datamanager.DataResult
import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import app.calendar.monthui.CalendarMonthScreenUiData
import app.calendar.monthui.CalendarMonthTitleUiData
import app.interactive.CalendarMonthControlsUiData
import app.interactive.ZoomState
import app.ui.home.UiText
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Locale
import longweekend.LongWeekendData

sealed interface CalendarMonthUiState {

    object CalendarMonthIdle : CalendarMonthUiState

    data class LongWeekend(val data: LongWeekendData, val isSpecialLongWeekend: Boolean, val zoomState: ZoomState) : CalendarMonthUiState

    data class CalendarMonth(val data: CalendarMonthScreenUiData,
                             val calendarMonthTitleUiData: CalendarMonthTitleUiData,
                             val calendarMonthControlsUiData: CalendarMonthControlsUiData,
                             val yunoEventListMap: Map<String, List<CalendarAgendaItem>>,
                             val locale: Locale,
                             val zoomState: ZoomState) : CalendarMonthUiState

    data class Error(val message: UiText) : CalendarMonthUiState
    /**
     * Holds the month result still wrapped in DataResult, so its status and data are not yet
     * checked, alongside zodiac entries, zoom and account settings.
     */
    data class LoadedState(val calendarMonth: DataResult<Pair<List<CalendarDayInfo>, List<Any>>>, val chineseZodiacs: List<ChineseZodiac>, val zoomState: ZoomState, val accountSettings: AccountSettings) : CalendarMonthUiState

    /**
     * Carries the RegionItem choices for the picker.
     */
    data class RegionPicker(val regionList: List<RegionItem>) : CalendarMonthUiState
}
