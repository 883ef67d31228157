/*
 * Looks up one date's day info and shows its details, routing failures to the navigator's error
 * handler.
 */
package app.base

import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.first

suspend fun calendarCellCoroutine(vm: LongWeekendViewModel, yearId: Int, calendar: Calendar) {
    try {
        val dm           = vm.dataManager
        val currentEvent = dm.observeCalendarDayInfo(calendar).first()
        // Checked after the lookup, so a navigator cleared meanwhile drops the result.
        val nav          = vm.navigator ?: return
        nav.showDetails(currentEvent)
    } catch (e: Exception) {
        val nav = vm.navigator ?: return
        nav.handleError(e)
    }
}
