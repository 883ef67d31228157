/*
 * Loads calendar action items year by year into a flow collector. Each year from CalendarYears
 * becomes a triple of its text form, its number and its events.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.calendar.year.CalendarYears
import app.datamanager.DataManager
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import com.velrobex.yunocalendar.model.Region
import kotlinx.coroutines.flow.FlowCollector

class AllActionItemsYearsLoader(
    private val dataManager: DataManager,
    private val region: Region,
){
    suspend operator fun invoke(
        flowCollector: FlowCollector<List<Triple<String, Int, List<CalendarActionItem>>>>
    ) {
        // An empty list goes out before any events are read, so collectors get a first value
        // before the per-year loading starts.
        flowCollector.emit(emptyList())
        val calendarCellYearList = CalendarYears.getYears(dataManager.getContext()).map {
            val context = dataManager.getContext()
            val locale = dataManager.getLocale()
            Triple(
                first = it.toString(),
                second = it,
                third =  CalendarEventRepository.getEventsForYear(context, locale, it)
            )
        }
        flowCollector.emit(calendarCellYearList)
    }
}
