/*
 * For a (year, month) pair, emits into the collector each event list the account cache observes
 * for that month, converted to timed event data.
 */
package app.datamanager

import app.calendar.agenda.TimedEventData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal class EventMonthFlatMap(
    private val dataManager: DataManagerImpl,
) : suspend FlowCollector<List<TimedEventData>>.(Pair<Int, Int>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<TimedEventData>>,
        yearMonth: Pair<Int, Int>,
    ) {
        val (year, month) = yearMonth
        // mapLatest cancels an unfinished conversion when a newer list arrives, and emitAll
        // suspends until the observed flow ends.
        collector.emitAll(
            dataManager.accountCache
                .observeMonthRange(year, month)
                .mapLatest(EventMonthMapper(dataManager)),
        )
    }
}
