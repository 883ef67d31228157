/*
 * Builds the info for one calendar day from the first snapshot of all birthdays and the account
 * cache's events for that date. Both are attached to the cell from getCalCell, and an empty
 * CalendarDayInfo is returned when there is no cell.
 */
package app.datamanager

import app.calendar.view.CalendarDayInfo
import com.velrobex.calendardatamodel.model.birthday.Birthday
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun DataManagerImpl.CalendarCellByDateContinuation(calendar: Calendar): CalendarDayInfo {
    val birthdayMap = observeAllBirthdays().map { allBirthdays ->
        val birthdayMap: MutableMap<String, MutableList<Birthday>> = mutableMapOf()
        allBirthdays.forEach {
            // Dropping the year lets "19900315" and "20010315" share the key "0315", so each key
            // collects every birthday on that day.
            val birthdayKeyWithoutYear = it.dateKey.substring(4, 8)
            if (birthdayMap.containsKey(birthdayKeyWithoutYear)) {
                birthdayMap[birthdayKeyWithoutYear]!!.add(it)
            } else {
                birthdayMap[birthdayKeyWithoutYear] = mutableListOf(it)
            }
        }
        return@map birthdayMap
    }.first()
    val animatedBirthdays = getEventsForDate(
        targetDate = calendar,
        birthdayMap = birthdayMap
    )
    val events = accountCache.getEventsForDate(calendar).first()
    return getCalCell(calendar)?.let {
        CalendarDayInfo(it).also { info ->
            //Fill in day info
            info.birthdays = animatedBirthdays
            info.events = events
        }
    } ?: CalendarDayInfo(null)
}
