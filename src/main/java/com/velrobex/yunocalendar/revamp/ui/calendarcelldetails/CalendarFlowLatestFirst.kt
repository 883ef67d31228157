package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * flatMapLatest transform: forwards the data manager's flow for [calendar], or a fallback flow
 * when there is no calendar or no flow for it.
 */
class CalendarFlowLatestFirst(
    private val viewModel: CalendarCellDetailsViewModel
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, calendar: Calendar?) {
        // A null calendar skips the data manager and uses the fallback flow.
        val sourceFlow = calendar?.let { targetCalendar ->
            viewModel.dataManager
                .observeCalendarNote(targetCalendar)
        }
        val resolvedFlow: kotlinx.coroutines.flow.Flow<CalendarNotes2?> = sourceFlow ?: kotlinx.coroutines.flow.flow {
            CalendarNotes2FlowCollector()(this)
        }
        // Suspends until the source completes; flatMapLatest cancels it when a newer calendar
        // arrives.
        flowCollector.emitAll(resolvedFlow)
    }
}
