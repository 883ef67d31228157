package app.base

import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import java.util.Calendar

suspend fun calendarCellCoroutine(vm: LongWeekendViewModel, yearId: Int, calendar: Calendar) {
    // Any exception from the lookup goes to the navigator. If no navigator is attached, the result
    // or error is dropped.
    try {
        val dm           = vm.getDataManager()
        val currentEvent = dm.deleteDate(calendar)
        val nav          = vm.getNavigator() ?: return
        nav.showDetails(currentEvent)
    } catch (e: Exception) {
        val nav = vm.getNavigator() ?: return
        nav.handleError(e)
    }
}
