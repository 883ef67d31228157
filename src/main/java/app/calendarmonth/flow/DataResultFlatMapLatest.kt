/*
 * Picks the month-state flow for one enable value and forwards all its emissions to the collector.
 * When the value is on and a year is set, it combines the account settings, the month's cell-data
 * result and the cell items through DataResultCombiner. That flow emits once all three have
 * emitted and again on each later change. Otherwise it emits a single Loading.
 */
package app.calendarmonth.flow

import app.datamanager.DataResult
import logging.AppLogger
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.compose.CalendarMonthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class DataResultFlatMapLatest(
    private val viewModel: CalendarMonthViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<CalendarMonthState>, value: Boolean) {
        AppLogger.log("enableDataResultStateFlow $value")
        val flow: Flow<CalendarMonthState> = when {
            value && viewModel.year != 0 -> {
                combine(
                    viewModel.dataManager.observeAccountSettings(),
                    viewModel.dataManager.getMonthlyCalCellFlow(viewModel.year, viewModel.month) as Flow<DataResult<*>>,
                    viewModel.calendarCellItems,
                    DataResultCombiner(viewModel)::combine
                )
            }
            else -> flowOf(CalendarMonthState.Loading)
        }

        collector.emitAll(flow)
    }
}
