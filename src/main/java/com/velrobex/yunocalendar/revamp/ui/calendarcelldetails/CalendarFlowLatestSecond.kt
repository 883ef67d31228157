package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest transform: forwards the data manager's flow for [calendar], or a fallback flow
 * when there is no calendar or no flow for it.
 */
class CalendarFlowLatestSecond(
    private val viewModel: CalendarCellDetailsViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any>, calendar: Calendar?) {
        // A null calendar skips the data manager and uses the fallback flow.
        val sourceFlow = calendar?.let { targetCalendar ->
            viewModel.dataManager
                .observeEventsByDate(targetCalendar)
        }
        val resolvedFlow = sourceFlow ?: kotlinx.coroutines.flow.flow {
            CalendarEventsFlowCollector()(this)
        }
        // Suspends until the source completes; flatMapLatest cancels it when a newer calendar
        // arrives.
        flowCollector.emitAll(resolvedFlow)
    }
}
