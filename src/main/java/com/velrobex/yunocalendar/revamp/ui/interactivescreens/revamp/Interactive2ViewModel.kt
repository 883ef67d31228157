/*
 * Drives an interactive calendar screen that shows either a single month or a year's long
 * weekends, and exposes its state as StateFlows that start eagerly in viewModelScope. Navigation
 * arguments "year", "data" and "dayOfMonth" set the starting year, month, mode and preselected
 * day. Year, month and mode are changed only by loadCalendar and loadLongWeekend. Each turns a
 * reload flag off, writes the new selection, waits briefly and turns the flag back on, so
 * contentRows passes through idle before it rebuilds. Tabs, top-bar data, zodiac lists and the
 * cell-detail panel are derived flows or separate state that the click handlers change.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import navigation.NavControllerNavigator
import app.calendar.view.CalendarDayInfo
import app.calendar.year.CalendarYears
import app.datamanager.DataManager
import app.interactive.ScrollableTabRowUiData
import app.interactive.TopBarTitleUiData
import app.interactive.ZoomState
import app.main.continuation.HomePageView
import app.ui.base.BaseAdsViewModel
import app.ui.home.UiText
import com.google.android.gms.internal.ads.vq0
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

class Interactive2ViewModel(
    savedStateHandle: SavedStateHandle,
    navControllerNavigator: NavControllerNavigator,
    dataManager: DataManager,
) : BaseAdsViewModel<HomePageView>(dataManager) {

    private val navigator = navControllerNavigator

    /**
     * Holds the latest reload coroutine started by loadCalendar or loadLongWeekend; each call
     * replaces it.
     */
    var job: Job? = null

    var currentYear: Int
    var currentMonth: Int

    /**
     * currentYear and currentMonth come from the first and second entries of the array
     * findYearRange returns; the flows below use their own defaults, not these fields.
     */
    init {
        val initValues = CalendarYears.findYearRange(dataManager.getContext())
        currentYear = initValues[0]
        currentMonth = initValues[1]
    }

    internal val _zoomFlowRows = MutableStateFlow(ZoomState.DISABLED)
    val zoomFlowRows = _zoomFlowRows.asStateFlow()

    /**
     * Falls back to the device's current year when the "year" argument is missing or not a number.
     */
    private val _yearFlowRows =
        MutableStateFlow(savedStateHandle.get<String?>("year")?.toIntOrNull() ?: Calendar.getInstance()[Calendar.YEAR])
    val yearFlowRows = _yearFlowRows.asStateFlow()
    /**
     * The "data" argument doubles as the month number. Calendar.MONTH is zero-based, so adding 1
     * gives 1 to 12: March yields 2 + 1 = 3. A long-weekend keyword fails toIntOrNull, so the
     * current month is used.
     */
    private val _monthFlowRows =
        MutableStateFlow(savedStateHandle.get<String?>("data")?.toIntOrNull() ?: Calendar.getInstance()[Calendar.MONTH] + 1)
    val monthFlowRows = _monthFlowRows.asStateFlow()

    // 1 = single month, 2 = long weekends, 3 = long weekends (second variant)
    private val _modeFlowRows = MutableStateFlow(
        savedStateHandle.get<String?>("data")?.let {
            // A numeric "data" string such as "7" selects single-month mode; a missing or
            // unrecognised value leaves the mode null, which contentRows turns into an error
            // state.
            when {
                it == "long-weekend" -> 2
                it == "long-weekend-2" -> 3
                it.toIntOrNull() != null -> 1
                else -> null
            }
        }
    )
    val modeFlowRows = _modeFlowRows.asStateFlow()
    /**
     * Read once from the "dayOfMonth" argument and only used to build the initial selected date.
     */
    private val _dayOfMonthFlowRows =
        MutableStateFlow(savedStateHandle.get<String?>("dayOfMonth")?.toIntOrNull()).asStateFlow()

    /**
     * Gates the zodiac lookup; while false the list is empty and the data manager is not queried.
     */
    internal val _chineseZodiacShownFlowRow = MutableStateFlow(false)

    /**
     * flatMapLatest drops the previous year/month combine each time visibility toggles, and a null
     * zodiac month becomes an empty list.
     */
    val chineseZodiacListStateFlow = _chineseZodiacShownFlowRow.flatMapLatest { shown ->
        if (shown) {
            combine(yearFlowRows, monthFlowRows) { year, month ->
                dataManager.getChineseZodiacMonth(year, month)?.chineseZodiacs ?: emptyList()
            }
        } else {
            flowOf(emptyList<ChineseZodiac>())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _tabIndexFlowRow = MutableStateFlow(0)
    val tabIndexFlowRow = _tabIndexFlowRow.asStateFlow()

    /**
     * Re-emits on any year, region or zoom change, reading zoom from zoomFlowRows.value rather
     * than the lambda parameter. As a side effect it writes region.id into the tab index, so
     * tabIndexFlowRow follows the region.
     */
    val scrollableTabRowUiDataRow: StateFlow<YunoEventsUiState> = combine(
        yearFlowRows,
        dataManager.getRegionFlow(),
        zoomFlowRows,
    ) { year, region, _ ->
        _tabIndexFlowRow.update { region.id }
        YunoEventsUiState.LoadedState(
            TopBarTitleUiData(
                title = year.toString(),
                year = year,
                region = region,
                zoomState = zoomFlowRows.value
            )
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, YunoEventsUiState.LoadingState)

    /**
     * Action items are fetched again only when year or region changes; the inner combine then
     * picks the tab for the current month and mode without refetching.
     */
    val yearEventsUiStateRows: StateFlow<CalendarCellsUiState> = combine(
        yearFlowRows,
        dataManager.getRegionFlow(),
    ) { year, _ ->
        CalendarEventRepository.getMainScreenActionItems(
            dataManager.getContext(),
            dataManager.getLocale(),
            year
        )
    }.flatMapLatest { actionItems ->
        combine(monthFlowRows, modeFlowRows) { month, mode ->
            var selectedTabIndex = 0
            // Selects the first item whose type equals the mode; type-1 items must also match the
            // month, with getMonth compared after adding 1. For mode 1 and month 3, the first
            // type-1 item whose getMonth() is 2 wins. If none matches, or mode is null, tab 0
            // stays selected.
            for (i in actionItems.indices) {
                val type = actionItems[i].getType()
                if (mode != null && type == mode && (actionItems[i].getType() != 1 || actionItems[i].getMonth() + 1 == month)) {
                    selectedTabIndex = i
                    break
                }
            }
            selectedTabIndex
        }.mapLatest { tabIndex ->
            CalendarCellsUiState.LoadedState(
                ScrollableTabRowUiData(
                    selectedTabIndex = tabIndex,
                    tabs = actionItems
                )
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CalendarCellsUiState.LoadingState)

    /**
     * Reload gate set by loadCalendar and loadLongWeekend; while false, contentRows emits
     * CalendarMonthIdle.
     */
    private val _reloadFlowRows = MutableStateFlow(true)

    val contentRows: StateFlow<CalendarMonthUiState> = combine(
        _reloadFlowRows.asStateFlow(),
        modeFlowRows,
    ) { isReady, mode ->
        Pair(isReady, mode)
    }.flatMapLatest { pair ->
        val isReady = pair.first
        val mode = pair.second
        if (isReady) {
            if (mode == 1) {
                loadMonthContent(yearFlowRows, monthFlowRows)
            } else if (mode == 2 || mode == 3) {
                // In long-weekend mode the month is combined but ignored: only year and region
                // pick the data, and mode 3 requests the double-festivity variant.
                combine(yearFlowRows, monthFlowRows, dataManager.getRegionFlow()) { year, month, region ->
                    Triple(year, month, region)
                }.flatMapLatest { (year, _, region) ->
                    val isDoubleFestivity = mode == 3
                    // Each emission of tabIndexFlowRow restarts the long-weekend query with the
                    // same year and region.
                    tabIndexFlowRow.flatMapLatest {
                        this.dataManager.getLongWeekendUiStateFlow(year, region, isDoubleFestivity)
                    }
                }
            } else {
                flowOf(CalendarMonthUiState.Error(UiText.ResourceText(R.string.error_occurred)))
            }
        } else {
            flowOf(CalendarMonthUiState.CalendarMonthIdle)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CalendarMonthUiState.CalendarMonthIdle)

    // Preselected date key in yyyyMMdd form
    internal val _cellDetailFlowRows = MutableStateFlow(
        if (_dayOfMonthFlowRows.value != null && _modeFlowRows.value == 1) {
            // Month and day are zero-padded to two digits, so year 2024, month 3, day 7 gives
            // "20240307". A date is preselected only when a day argument exists and the mode is 1.
            CalendarCellDetailUiState(
                "${yearFlowRows.value}${if (monthFlowRows.value < 10) {
                    "0${monthFlowRows.value}"
                } else {
                    monthFlowRows.value.toString()
                }}${if (_dayOfMonthFlowRows.value!! < 10) {
                    "0${_dayOfMonthFlowRows.value}"
                } else {
                    _dayOfMonthFlowRows.value.toString()
                }}"
            )
        } else {
            CalendarCellDetailUiState(selectedDate = null)
        }
    )
    val cellDetailRows = _cellDetailFlowRows.asStateFlow()

    internal val _chineseZodiacUiStateRows =
        MutableStateFlow<ChineseZodiacDialogState>(ChineseZodiacDialogState.Hidden)

    val chineseZodiacUiStateRows = _chineseZodiacUiStateRows.asStateFlow()

    /**
     * Rebuilds the month state whenever the month data, the zodiac list, the zoom state or the
     * account settings emit. The zodiac list stays empty unless _chineseZodiacShownFlowRow is
     * true.
     */
    private suspend fun loadMonthContent(
        yearFlow: StateFlow<Int>,
        monthFlow: StateFlow<Int>,
    ): Flow<CalendarMonthUiState> =
        combine(
            dataManager.getCalendarMonthFlow(yearFlow, monthFlow),
            chineseZodiacListStateFlow,
            zoomFlowRows,
            dataManager.getAccountSettingsFlow(),
        ) { calendarMonth, chineseZodiacs, zoomState, accountSettings ->
            CalendarMonthUiState.LoadedState(calendarMonth, chineseZodiacs, zoomState, accountSettings)
        }

    fun loadCalendar(
        year: Int,
        month: Int,
        isHolidayFilter: Boolean,
    ) {
        // Returns early when this year and month are already shown in single-month mode, so no
        // reload happens.
        if (yearFlowRows.value == year && monthFlowRows.value == month && modeFlowRows.value == 1) {
            return
        }
        viewModelScope.launch {
            // Cancels the previous reload job, whose pending delay would otherwise still set the
            // reload flag later.
            job?.cancelAndJoin()
        }
        job = viewModelScope.launch {
            // Turning the flag off first makes contentRows emit idle while year, month, mode and
            // zoom change. This keeps it from rebuilding for each intermediate value.
            _reloadFlowRows.update { false }
            _yearFlowRows.update { year }
            _monthFlowRows.update { month }
            _modeFlowRows.update { 1 }
            _zoomFlowRows.update { ZoomState.DISABLED }
            // Waits 500 ms when isHolidayFilter is true, otherwise 80 ms, before content loads for
            // the new selection.
            delay(if (isHolidayFilter) 500L else 80L)
            _reloadFlowRows.update { true }
        }
    }

    fun loadLongWeekend(
        year: Int,
        isDoubleFestivityFilter: Boolean,
        isHolidayFilter: Boolean,
    ) {
        // Skips the reload when the same year is already shown in the requested variant: mode 3
        // for double festivity, mode 2 otherwise. The month is left as it was.
        if (yearFlowRows.value == year && modeFlowRows.value == 3 && isDoubleFestivityFilter
        ) {
            return
        }
        if (yearFlowRows.value == year && modeFlowRows.value == 2 && !isDoubleFestivityFilter) {
            return
        }
        viewModelScope.launch {
            job?.cancelAndJoin()
        }
        job = viewModelScope.launch {
            _reloadFlowRows.update { false }
            _yearFlowRows.update { year }
            // Zoom is reset to disabled here too, and the delay follows the same 500 ms or 80 ms
            // rule as loadCalendar.
            _modeFlowRows.update { if (isDoubleFestivityFilter) 3 else 2 }
            _zoomFlowRows.update { ZoomState.DISABLED }
            delay(if (isHolidayFilter) 500L else 80L)
            _reloadFlowRows.update { true }
        }
    }

    /**
     * Weekday labels and empty cells clear the selection. Any day cell disables zoom and stores
     * the date key built from the clicked cell. Other cell types change nothing.
     */
    fun onCalendarCellClicked(calendarCellItem: CalendarDayInfo) {
        when (calendarCellItem.cell.getType()) {
            CalCell.VIEW_TYPE_WEEKDAY_LABEL -> {
                _cellDetailFlowRows.update { CalendarCellDetailUiState(selectedDate = null) }
            }

            CalCell.VIEW_TYPE_EMPTY -> {
                _cellDetailFlowRows.update { CalendarCellDetailUiState(selectedDate = null) }
            }

            CalCell.VIEW_TYPE_NORMAL_DAY, CalCell.VIEW_TYPE_SATURDAY, CalCell.VIEW_TYPE_SUNDAY, CalCell.VIEW_TYPE_SINGLE_FESTIVE_DAY, CalCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY -> {
                _zoomFlowRows.update { ZoomState.DISABLED }
                _cellDetailFlowRows.update {
                    CalendarCellDetailUiState(
                        selectedDate = vq0.r(calendarCellItem)
                    )
                }
            }
        }
    }

    /**
     * Replaces the whole detail state with one that has no selected date, instead of copying the
     * current state.
     */
    fun onDismissCellDetail() {
        _cellDetailFlowRows.update {
            CalendarCellDetailUiState(selectedDate = null)
        }
    }

    /**
     * Copies the current detail state and changes only the notes editor state, so the selected
     * date is kept.
     */
    fun onAddNotesClicked() {
        _cellDetailFlowRows.update {
            cellDetailRows.value.copy(
                addEditNotesState = AddEditNotesState.AddEditNotesHidden
            )
        }
    }

    /**
     * Same copy pattern: only the delete-notes prompt state changes, and the selection is kept.
     */
    fun onDeleteNotesClicked() {
        _cellDetailFlowRows.update {
            cellDetailRows.value.copy(
                deleteNotesState = Interactive2UiState.Hidden
            )
        }
    }

    /**
     * Same copy pattern for the add-item prompt state; the selected date and the other sub-states
     * are unchanged.
     */
    fun onAddCalvoRioClicked() {
        _cellDetailFlowRows.update {
            cellDetailRows.value.copy(
                addCalvoRioItemToCalendarPromptState =
                    AddCalvoRioItemPromptState.AddCalvoRioItemHidden
            )
        }
    }
}
