/*
 * Forwards the current month's Chinese zodiac list to the collector when the value is on, and an
 * empty list when it is off. The lookup runs once per call, reading year and month then. A null
 * month result also gives an empty list.
 */
package app.calendarmonth.flow

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class ZodiacFlatMapLatest(
    private val viewModel: CalendarMonthViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<List<ChineseZodiac>>, value: Boolean) {
        val flow: Flow<List<ChineseZodiac>> = when {
            value ->
                flowOf(viewModel.dataManager.getZodiacMonth(viewModel.year, viewModel.month)?.chineseZodiacs ?: emptyList());
            else ->
                flowOf(emptyList())
        };

        collector.emitAll(flow);
    }
}
