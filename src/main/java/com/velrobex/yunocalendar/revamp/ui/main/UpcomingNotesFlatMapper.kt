/*
 * Emits the upcoming notes for the calendar's year and the next year into a flow collector. Events
 * for both years are observed and joined with this year first. UpcomingNotesFilter then cuts them
 * to eight that have not passed.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.datamanager.DataManager
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class UpcomingNotesFlatMapper(
    private val dataManager: DataManager,
    private val calendar: Calendar,
    private val showNotes: Boolean?
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any>,
        it: Any
    ){
        val firstNotesDataFlow = dataManager.observeMonthEvents(calendar.get(Calendar.YEAR))
        val secondNotesDataFlow = dataManager.observeMonthEvents(calendar.get(Calendar.YEAR) + 1)
        // combine waits until each year's flow has emitted once, then runs again on any new value
        // from either flow.
        val notesDataFlow = firstNotesDataFlow.combine(secondNotesDataFlow) { first,second ->
            ListConcatenator().invoke(
                list1 = first,
                list2 = second,
            )
        }.map {
            UpcomingNotesFilter(showNotes = showNotes).invoke(it)
        }
        flowCollector.emitAll(notesDataFlow)
    }
}
