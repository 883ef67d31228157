/*
 * Builds month-screen state when the view model is created. Three boolean-keyed flows are each
 * mapped with flatMapLatest and turned into StateFlows with stateIn in viewModelScope using
 * SharingStarted.Eagerly, so they start at construction and stop when the view model is cleared.
 * The zodiac flow gives an empty list until its source is true, and the state flow logs the flag
 * and gives Loading. A suspend helper builds title data for a region from the data manager.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose

import androidx.lifecycle.viewModelScope
import app.calendar.monthui.CalendarMonthTitleUiData
import app.datamanager.DataResult
import app.ui.base.BaseAdsComposeView
import com.velrobex.calendardatamodel.model.CalMonth
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel
import logging.AppLogger
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.model.Region
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * The opt-in is needed because flatMapLatest is marked experimental in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class CalendarMonthComposeViewModel @Inject constructor(
    appDataManager: DataManager
) : BaseAdsViewModel<BaseAdsComposeView>(appDataManager) {

    init {
        // This is a read-only view of a flow that starts at false, so the first log below prints
        // "enableDataResultStateFlow false".
        val isDataResultEnabled = MutableStateFlow(false).asStateFlow()

        // Chinese zodiacs of the month, loaded only while enabled.
        MutableStateFlow(false)
            .flatMapLatest { isEnabled ->
                if (!isEnabled) {
                    // The source starts at false, so this branch supplies the first value, the
                    // same as the stateIn initial empty list.
                    flowOf<List<ChineseZodiac>>(emptyList())
                } else {
                    // A null month falls back to an empty list on the next line.
                    val zodiacMonth: ChineseZodiacMonth? = dataManager.getZodiacMonth(0, 0)
                    flowOf<List<ChineseZodiac>>(zodiacMonth?.chineseZodiacs ?: emptyList())
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

        isDataResultEnabled
            .flatMapLatest { isEnabled ->
                AppLogger.d("enableDataResultStateFlow $isEnabled")
                // Loading is emitted whatever the flag is, so this StateFlow reads Loading from
                // the start.
                flowOf<CalendarMonthState>(CalendarMonthState.Loading)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, CalendarMonthState.Loading)

        // Title data; the inner flow emits nothing, so the initial value stays.
        MutableStateFlow(false).asStateFlow()
            .flatMapLatest {
                flow<CalendarMonthTitleUiData> {
                    DataResult.loading<CalMonth>()
                    dataManager.getLanguageCode()
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                CalendarMonthTitleUiData(null, DataResult.loading<CalMonth>(), null, dataManager.getLanguageCode())
            )
    }

    /**
     * Fetches the region's month and pairs it with the current language code, leaving the third
     * field null.
     */
    private suspend fun loadCalendarMonthTitleData(region: Region): CalendarMonthTitleUiData {
        val calendarMonth = dataManager.getCalMonth(0, 0, region)
        return CalendarMonthTitleUiData(region, calendarMonth, null, dataManager.getLanguageCode())
    }
}
