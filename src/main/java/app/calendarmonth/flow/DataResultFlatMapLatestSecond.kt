/*
 * Chooses the title-data flow for one enable value and forwards it to the collector. When the
 * value is on and account settings exist, each region from observeRegion becomes title data
 * through TitleDataFlowSuspend. mapLatest cancels an unfinished mapping when a newer region
 * arrives. Otherwise the flow runs LanguageCodeLogger and completes without emitting.
 */
package app.calendarmonth.flow

import app.calendar.monthui.CalendarMonthTitleUiData
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class DataResultFlatMapLatestSecond(
    private val viewModel: CalendarMonthViewModel
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(collector: FlowCollector<CalendarMonthTitleUiData>, value: Boolean) {
        val titleDataFlow =
            when {
                value && viewModel.accountSettings != null ->
                    viewModel.dataManager.observeRegion().mapLatest(TitleDataFlowSuspend(viewModel)::invoke)

                else ->
                    flow<CalendarMonthTitleUiData> { LanguageCodeLogger(viewModel)() }
            }

        collector.emitAll(titleDataFlow)
    }
}
