/*
 * Converts one month's arranged cells into interactive month data and emits each result into the
 * calling flow; whether reminders show is decided once, before collecting starts.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

object MonthlyCellFlowCollector {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun FlowCollector<Any?>.invoke(
        dataManager: DataManagerImpl,
        input: Pair<Boolean?, ReminderSettingsPreferences>,
        year: Int,
        month: Int
    ) {
        // Reminders are shown only when the reminder setting is on and the paired flag is true.
        val showReminders = input.second.reminderEnabled && input.first == true
        // mapLatest cancels an unfinished conversion when newer cells arrive, so an out-of-date
        // month is never emitted.
        emitAll(
            dataManager.getMonthlyArrangedCalCells(year, month).mapLatest { monthCells ->
                dataManager.toInteractiveCalendarMonthData(monthCells, showReminders)
            }
        )
    }
}
