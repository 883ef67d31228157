/*
 * Fetches the fest year once, then re-emits its fest days filtered by each month the other flow
 * sends; for example, months 3 then 4 give two lists.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.calendardatamodel.model.FestYear
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class FlatMapLatestContinuation(
    private val dataManager: DataManagerImpl,
    private val otherFlow: Flow<Int>
) {
    suspend operator fun invoke(collector: FlowCollector<List<CalvoRio>>, year: Int) {
        // The fetch runs once per invoke, before collection, so each later month value filters
        // this same year.
        val festYear = dataManager.getFestYear(year)
        val currentYearFlow: Flow<FestYear> = flowOf(festYear)
        // Returns only after the combined flow completes.
        collector.emitAll(
            currentYearFlow.combine(otherFlow) { currentYear, month ->
                CalvoRioInMonthFilter(currentYear, month)()
            }
        )
    }
}
