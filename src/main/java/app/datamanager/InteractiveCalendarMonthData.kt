/*
 * Holds one month of the interactive calendar: its day cells, week number labels, agenda items
 * keyed by string, the account settings and the region shown.
 */
package app.datamanager

import app.calendar.agenda.CalendarAgendaItem
import app.calendar.view.CalendarDayInfo
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

data class InteractiveCalendarMonthData(
    val year: Int,
    val month: Int,
    val calendarCellItemList: List<CalendarDayInfo>,
    val weekNumberLabelList: List<String>,
    val yunoEventListMap: Map<String, List<CalendarAgendaItem>>,
    val accountSettings: AccountSettings,
    val regionToShow: Region,
)
